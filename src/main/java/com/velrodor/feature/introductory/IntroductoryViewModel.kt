/*
 * Turns introductory-screen actions into navigation commands posted through
 * postDisposableCommands. Button taps map straight to a command. OnViewCreated instead starts
 * collecting authentication state in viewModelScope, so the screen redirects itself: authenticated
 * users go to the macro tracker, and unauthenticated users go to sign-in with this screen removed.
 * The launching Intent is captured when the view is created and is read on each authenticated
 * emission to decide whether a barcode scan should follow.
 */
package com.velrodor.feature.introductory

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.introductory.interaction.IntroductoryAction
import com.velrodor.feature.introductory.interaction.IntroductoryCommand
import com.velrodor.feature.signin.model.SignInArgs
import kotlinx.coroutines.launch

class IntroductoryViewModel(
  private val authenticationHelper: AuthenticationHelper,
) : InteractionViewModel<IntroductoryCommand, IntroductoryAction>() {

  override fun onAction(action: IntroductoryAction) {
    when (action) {
      IntroductoryAction.OnGetStartedButtonClicked -> {
        // Get Started opens the macro calculation flow flagged as FIRST_LAUNCH.
        postDisposableCommands(
          IntroductoryCommand.NavigateToCalculateMyMacrosFragment(
            CalculateMyMacrosArgs(
              CalculateMyMacrosContext.FIRST_LAUNCH
            )
          )
        )
      }
      IntroductoryAction.OnSignInClicked -> {
        // An explicit sign-in tap keeps this screen beneath sign-in, unlike the unauthenticated
        // path below.
        postDisposableCommands(
          IntroductoryCommand.NavigateToSignInFragment(
            SignInArgs.IntroductoryContext,
            inclusive = false
          )
        )
      }
      is IntroductoryAction.OnViewCreated -> observeAuthenticationState(action.intent)
    }

  }

  private fun observeAuthenticationState(intent: Intent) {
    viewModelScope.launch {
      // collect keeps running for as long as the coroutine lives, so every later emission posts
      // its commands again, not only the first.
      authenticationHelper.authenticationState.collect { authenticationState ->
        when (authenticationState) {

          AuthenticationHelper.AuthenticationState.AUTHENTICATED -> {
            // The intent action is compared as a plain string. On a match the tracker command
            // comes first in the list and the scanner command after it, with the scanner opened in
            // the Recipes navigation context for barcode scanning.
            if (intent.action == "SCAN_BARCODE") {
              postDisposableCommands(
                listOf(
                  IntroductoryCommand.NavigateToMacroTrackerFragment,
                  IntroductoryCommand.NavigateToBarcodeScannerFragment(
                    BarcodeScannerArgs(
                      navigationContext = NavigationContext.Recipes,
                      barcodeScannerType = BarcodeScannerType.BARCODE
                    )
                  )
                )
              )
            } else {
              // Any other intent action, including a null one, goes to the tracker alone.
              postDisposableCommands(listOf(IntroductoryCommand.NavigateToMacroTrackerFragment))
            }
          }

          AuthenticationHelper.AuthenticationState.UNAUTHENTICATED -> {
            // With no user, this screen is removed from the back stack under sign-in.
            postDisposableCommands(
              IntroductoryCommand.NavigateToSignInFragment(
                SignInArgs.BaseContext,
                inclusive = true
              )
            )
          }

          else -> {}
        }
      }
    }
  }
}
