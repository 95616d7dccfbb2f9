/*
 * Runs a paged tutorial by tracking the current step as an enum value and turning button actions
 * into commands for the view. It also decides where the user goes when the tutorial ends. At
 * creation it posts the full step list and the Previous button state. Each Next or Previous click
 * posts a step change, then the Previous visibility computed from the step just set.
 */
package com.velrodor.feature.tutorial.parent

import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.tutorial.child.model.TutorialAvailableSteps
import com.velrodor.feature.tutorial.child.model.TutorialStepArgs
import com.velrodor.feature.tutorial.parent.interaction.TutorialAction
import com.velrodor.feature.tutorial.parent.interaction.TutorialCommand
import com.velrodor.feature.userdata.UserSubscriptionPlan
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.feature.whats_new.model.WhatsNewType

class TutorialViewModel(
    private val appStorage: AppStorage,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<TutorialCommand, TutorialAction>() {

    /**
     * Starts at the first enum constant, and the step order comes from the declaration order of
     * TutorialAvailableSteps through ordinal.
     */
    private var currentStep: TutorialAvailableSteps = TutorialAvailableSteps.values().first()

    init {
        // Visibility is false here because currentStep is still the first step.
        postDisposableCommands(createSteps(), setupPreviousButtonVisibility())
    }

    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    override fun onAction(action: TutorialAction) {
        // Exiting early leads to the same destination as finishing the last step.
        if (action == TutorialAction.OnExitButtonClicked) {
            postDisposableCommands(resolveNavigation())
        } else if (action is TutorialAction.OnNavigationButtonClicked) {
            onNavigationButtonClicked(action.direction)
        }
    }

    private fun createSteps(): TutorialCommand {
        return TutorialCommand.CreateSteps(
            args = TutorialAvailableSteps.values().map { step ->
                TutorialStepArgs(step)
            }
        )
    }

    private fun setupPreviousButtonVisibility(): TutorialCommand {
        // Previous is hidden only on the first step, so ordinal 0 gives false and ordinal 1 gives
        // true.
        val isVisible = currentStep != TutorialAvailableSteps.values().first()
        return TutorialCommand.SetupPreviousButtonVisibility(isVisible)
    }

    private fun increaseCurrentStep(): TutorialCommand {
        return try {
            val nextStepIndex = currentStep.ordinal + 1
            // Past the last step the index throws before currentStep is reassigned, so currentStep
            // keeps its value and the catch turns Next into leaving the tutorial.
            currentStep = TutorialAvailableSteps.values()[nextStepIndex]
            TutorialCommand.ChangeCurrentStep(currentStep.ordinal)
        } catch (e: Exception) {
            resolveNavigation()
        }
    }

    private fun resolveNavigation(): TutorialCommand {
        // What's New is chosen only when both storage checks are true; otherwise the user goes to
        // app version selection.
        return if (appStorage.shouldShowWhatsNewFragment() && userDataStorage.isPromotionActivated()) {
            TutorialCommand.NavigateToWhatsNewFragment(WhatsNewArgs(WhatsNewType.MACRO_TRACKER))
        } else {
            TutorialCommand.NavigateToSelectAppVersionFragment
        }
    }

    private fun decreaseCurrentStep(): TutorialCommand {
        try {
            val previousStepIndex = currentStep.ordinal - 1
            // On the first step the index is -1 and throws, so currentStep stays unchanged and the
            // command below re-posts ordinal 0.
            currentStep = TutorialAvailableSteps.values()[previousStepIndex]
        } catch (e: Exception) {
            // Nothing to do
        }
        return TutorialCommand.ChangeCurrentStep(currentStep.ordinal)
    }

    private fun onNavigationButtonClicked(direction: NavigationButtonDirection) {
        when (direction) {
            // The step command is built before the visibility command, so visibility reflects the
            // updated step.
            NavigationButtonDirection.NEXT -> postDisposableCommands(
                increaseCurrentStep(),
                setupPreviousButtonVisibility()
            )

            NavigationButtonDirection.PREVIOUS -> postDisposableCommands(
                decreaseCurrentStep(),
                setupPreviousButtonVisibility()
            )

            else -> Unit
        }
    }
}
