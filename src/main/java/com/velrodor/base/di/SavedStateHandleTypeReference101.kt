/*
 * Fixes SavedStateHandle as the TypeReference argument, readable by Kodein at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

class SavedStateHandleTypeReference101 : TypeReference<SavedStateHandle>()
