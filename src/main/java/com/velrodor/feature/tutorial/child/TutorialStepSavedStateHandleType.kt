/*
 * Captures SavedStateHandle as a Kodein TypeReference, and its superType gives the generic type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.tutorial.child

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

internal class TutorialStepSavedStateHandleType : TypeReference<SavedStateHandle>()
