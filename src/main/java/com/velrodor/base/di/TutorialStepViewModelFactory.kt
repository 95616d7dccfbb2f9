/*
 * Builds a TutorialStepViewModel through its no-argument constructor, in the shared factory
 * function shape.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.tutorial.child.TutorialStepViewModel
import org.kodein.di.DirectDI

internal object TutorialStepViewModelFactory : (DirectDI, SavedStateHandle) -> TutorialStepViewModel {
    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle): TutorialStepViewModel {
        // Each call returns a new instance; nothing is looked up.
        return TutorialStepViewModel()
    }
}
