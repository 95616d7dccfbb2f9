/*
 * Lists what the tutorial view model tells its view to do: build the pages, show or hide Previous,
 * move to a page, or leave for one of two destinations.
 */
package com.velrodor.feature.tutorial.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.tutorial.child.model.TutorialStepArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs

sealed class TutorialCommand : ViewCommand {

    data class CreateSteps(val args: List<TutorialStepArgs>) : TutorialCommand()

    data class SetupPreviousButtonVisibility(val isVisible: Boolean) : TutorialCommand()

    /**
     * The index is the step's enum ordinal, which matches that step's page position in
     * CreateSteps.
     */
    data class ChangeCurrentStep(val newStepIndex: Int) : TutorialCommand()

    object NavigateToSelectAppVersionFragment : TutorialCommand()

    data class NavigateToWhatsNewFragment(val args: WhatsNewArgs) : TutorialCommand()
}
