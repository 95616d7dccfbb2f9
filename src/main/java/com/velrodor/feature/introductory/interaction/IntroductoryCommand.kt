/*
 * Lists the one-time navigation commands that the introductory screen's view model sends for the
 * view to carry out. Three destinations carry an argument object, and the macro tracker needs
 * none.
 */
package com.velrodor.feature.introductory.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.signin.model.SignInArgs

sealed class IntroductoryCommand : ViewCommand {
    object NavigateToMacroTrackerFragment : IntroductoryCommand()
    data class NavigateToBarcodeScannerFragment(
        val args: BarcodeScannerArgs,
    ) : IntroductoryCommand()

    data class NavigateToCalculateMyMacrosFragment(
        val args: CalculateMyMacrosArgs,
    ) : IntroductoryCommand()

    /**
     * The inclusive flag travels with the sign-in arguments so that whoever renders this command
     * can apply it when navigating.
     */
    data class NavigateToSignInFragment(
        val args: SignInArgs,
        val inclusive: Boolean,
    ) : IntroductoryCommand()
}
