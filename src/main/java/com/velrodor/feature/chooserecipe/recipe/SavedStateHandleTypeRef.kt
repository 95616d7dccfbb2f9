/*
 * Captures SavedStateHandle as a TypeReference; its superType builds ActivityViewModelFactory's
 * argument token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

class SavedStateHandleTypeRef : TypeReference<SavedStateHandle>()
