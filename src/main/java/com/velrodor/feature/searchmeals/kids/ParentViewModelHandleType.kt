/*
 * Kodein TypeReference capturing SavedStateHandle as a type token for generic-aware binding
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

class ParentViewModelHandleType : TypeReference<SavedStateHandle>()
