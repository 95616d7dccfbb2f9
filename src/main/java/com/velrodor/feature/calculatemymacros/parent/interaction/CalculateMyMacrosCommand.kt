package com.velrodor.feature.calculatemymacros.parent.interaction

import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.signup.model.SignUpArgs

/**
 * View commands. Types of commands: change appearance, navigate
 * to some screen, etc.
 */
sealed class CalculateMyMacrosCommand : ViewCommand {

    /**
     * Show progress bar
     * @param isVisible true means show, false means hide progress bar.
     */
    data class ChangeProgressBarVisible(val isVisible: Boolean) : CalculateMyMacrosCommand()

    /**
     * Navigate to Tutorial
     */
    object NavigateToTutorialFragment : CalculateMyMacrosCommand()

    /**
     * Navigate to macro tracker screen
     */
    object NavigateToMacroTrackerFragment : CalculateMyMacrosCommand()

    /**
     * Navigate to what the macros are screen
     */
    object NavigateToMacrosHelpFragment : CalculateMyMacrosCommand()

    /**
     * Navigate to Select App Version screen
     */
    object NavigateToSelectAppVersionFragment : CalculateMyMacrosCommand()

    /**
     * Navigate to previous screen.
     */
    object NavigateUp : CalculateMyMacrosCommand()

    /**
     * Navigate to My Macros fragment.
     */
    data class NavigateToMyMacrosFragment(val networkMyMacros: NetworkMyMacros) :
        CalculateMyMacrosCommand()

    /**
     * Navigate to SignUp screen.
     */
    data class NavigateToSignUpFragment(val args: SignUpArgs) : CalculateMyMacrosCommand()

    /**
     * Setup toolbar
     * @param isLeftIconInvisible true means is not visible, false means is visible.
     */
    data class SetupToolbar(val isLeftIconInvisible: Boolean) : CalculateMyMacrosCommand()

    /**
     * Setups stepper to show the current step.
     * @param currentStep The current step to be shown in stepperView
     */
    data class SetupStepper(val currentStep: Int) : CalculateMyMacrosCommand()

    /**
     * Shows error snackbar with an error message.
     * @param message Message to be shown in snackbar.
     */
    data class ShowErrorSnackbar(val message: RString) : CalculateMyMacrosCommand()
}
