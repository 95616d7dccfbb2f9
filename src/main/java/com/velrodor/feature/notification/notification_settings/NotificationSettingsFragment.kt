/*
 * Runs the notification settings screen: four switches, a toolbar with back and save icons, a
 * progress view, and a warning shown while system notifications are turned off. User input only
 * posts actions to the view model. The view model drives the screen back in two ways: its uiState
 * flow redraws the switches and progress view, and its commands, handled in renderCommand,
 * navigate back, show errors, launch intents or ask about unsaved changes. The warning is rebuilt
 * on each resume so it follows permission changes made outside the screen.
 */
package com.velrodor.feature.notification.notification_settings

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentNotificationSettingsBinding
import com.velrodor.feature.notification.notification_settings.interaction.NotificationSettingsAction
import com.velrodor.feature.notification.notification_settings.interaction.NotificationSettingsCommand

class NotificationSettingsFragment :
    InteractionFragment<
            FragmentNotificationSettingsBinding,
            NotificationSettingsCommand,
            NotificationSettingsAction,
            NotificationSettingsViewModel>() {

    override val viewModel: NotificationSettingsViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentNotificationSettingsBinding.inflate(inflater, parent, attachToParent)

    /**
     * Listeners and the state collector are set up once per created view, while the warning is
     * left to onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupSwitchListener()
        observeUiChanges()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume because the user can change notification permission in system
        // settings and come back; a check made only at view creation would leave a stale warning.
        setupWarning()
    }

    override fun renderCommand(command: NotificationSettingsCommand) {
        when (command) {
            NotificationSettingsCommand.NavigateBack -> findNavController().popBackStack()

            is NotificationSettingsCommand.ShowSnackbar ->
                errorHandler.makeError(command.message)

            is NotificationSettingsCommand.LaunchIntent ->
                startActivity(command.intent)

            // Asks the user whether to save before leaving instead of popping the back stack
            // straight away.
            NotificationSettingsCommand.ShowUnsavedDataWarning -> showUnsavedDataWarning()
        }
    }

    private fun observeUiChanges() {
        // Collection runs only while the fragment is at least started, so the views are only
        // updated while the screen is in use.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                with(binding) {
                    progressView.setVisible(it.isProgressViewVisible)
                    // While settings is null, for example before the settings are loaded, every
                    // switch is drawn as on.
                    mealPlanSwitch.setupSwitch(it.settings?.newMealPlan ?: true)
                    macroTrackerSwitch.setupSwitch(it.settings?.macroTrackerReminder ?: true)
                    otherSwitch.setupSwitch(it.settings?.customMessage ?: true)
                    newRecipesSwitch.setupSwitch(it.settings?.newRecipe ?: true)
                }
            }
        }
    }

    private fun setupWarning() {
        with(binding) {
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                warningLayout.isGone = true
            } else {
                // The span range covers exactly the appended button text: with a 40-character
                // description and a 10-character button label the full text is 51 characters, so
                // the span runs from 41 to 51.
                val spanName = getString(R.string.notifications_settings_warning_button)
                // The appended button text at the end of the description is made clickable
                val text = SpannableStringBuilder(getString(R.string.notification_settings_warning_desc))
                    .append(" ")
                    .append(spanName)
                    .apply {
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    postAction(NotificationSettingsAction.OnWarningClick)
                                }
                            },
                            this.length - spanName.length,
                            this.length,
                            0
                        )
                    }

                warningLayout.isVisible = true
                // Without LinkMovementMethod the TextView draws the ClickableSpan but never
                // delivers taps to it, so OnWarningClick would never be posted.
                warningDescription.movementMethod = LinkMovementMethod.getInstance()
                warningDescription.text = text
            }
        }
    }

    private fun setupToolbar() =
        with(binding.toolbar) {
            onLeftIconClick = { postAction(NotificationSettingsAction.OnBackClick) }
            // Saving from the toolbar posts the same action as the Yes button of the unsaved-data
            // dialog.
            onRightIconClick = { postAction(NotificationSettingsAction.OnSaveSettings) }
        }

    private fun setupSwitchListener() {
        with(binding) {
            // The listeners post toggle actions that carry no new value. The view model decides
            // the resulting state, and the switch is redrawn from uiState.
            mealPlanSwitch.onClickListener = {
                postAction(NotificationSettingsAction.OnNewMealPlanSwitchChange)
            }
            macroTrackerSwitch.onClickListener = {
                postAction(NotificationSettingsAction.OnMacroTrackerReminderSwitchChange)
            }
            otherSwitch.onClickListener = {
                postAction(NotificationSettingsAction.OnOtherSwitchChange)
            }
            newRecipesSwitch.onClickListener = {
                postAction(NotificationSettingsAction.OnNewRecipeSwitchChange)
            }
        }
    }

    override fun hasBottomNavigation() = false

    /**
     * Yes posts OnSaveSettings to the view model. No leaves at once by popping the back stack
     * here, so the unsaved changes are dropped without telling the view model.
     */
    private fun showUnsavedDataWarning() = showDialog(
        title = R.string.warning.toStrRes(),
        message = R.string.notification_unsaved_data_message.toStrRes(),
        positiveButtonLabel = getString(R.string.yes),
        negativeButtonLabel = getString(R.string.no),
        positiveCallback = { postAction(NotificationSettingsAction.OnSaveSettings) },
        negativeCallback = { findNavController().popBackStack() }
    )
}
