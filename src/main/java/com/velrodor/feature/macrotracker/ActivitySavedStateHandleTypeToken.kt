/*
 * Kodein type reference that captures SavedStateHandle as its generic supertype;
 * ActivityViewModelFactory uses it as the factory's argument token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.macrotracker

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

internal class ActivitySavedStateHandleTypeToken : TypeReference<SavedStateHandle>()
