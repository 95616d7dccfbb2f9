/*
 * Lists the user events the introductory screen sends to its view model: two button taps, and view
 * creation with the intent that launched the screen.
 */
package com.velrodor.feature.introductory.interaction

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class IntroductoryAction : ViewAction {
    object OnGetStartedButtonClicked : IntroductoryAction()
    object OnSignInClicked : IntroductoryAction()
    data class OnViewCreated(val intent: Intent) : IntroductoryAction()
}
