/*
 * Screen that asks the user to turn on notifications, then navigates to the macro tracker
 * destination. On Android 13 and above, it checks the POST_NOTIFICATIONS runtime permission. It
 * shows a rationale dialog when the system asks for one, then requests the permission through an
 * activity result launcher. Below Android 13 there is no runtime permission, so it reads whether
 * notifications are enabled instead. In both cases a refusal posts the same action to the view
 * model, with the package name and the notification channel id, and a LaunchIntent command sent
 * back is started by renderCommand.
 */
package com.velrodor.feature.notification.notification_permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentNotificationPermissionsBinding
import com.velrodor.feature.notification.notification_permissions.interaction.NotificationPermissionsAction
import com.velrodor.feature.notification.notification_permissions.interaction.NotificationPermissionsCommand

class NotificationPermissionsFragment :
    InteractionFragment<FragmentNotificationPermissionsBinding, NotificationPermissionsCommand, NotificationPermissionsAction, NotificationPermissionsViewModel>() {

    override fun hasBottomNavigation(): Boolean = false

    override val viewModel: NotificationPermissionsViewModel by viewModel()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A grant moves on to the macro tracker. A denial posts the
     * same action the pre-13 branch posts when notifications are off.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            postAction(
                NotificationPermissionsAction.OnOpenPermissionButtonClick(
                    activity?.packageName ?: "",
                    getString(R.string.notification_channel_id)
                )
            )
        } else {
            popToMacroTracker()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNotificationPermissionsBinding {
        return FragmentNotificationPermissionsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setupListeners()
    }

    /**
     * Only LaunchIntent is handled, by starting its intent; all other commands are ignored.
     */
    override fun renderCommand(command: NotificationPermissionsCommand) {
        when (command) {
            is NotificationPermissionsCommand.LaunchIntent -> {
                startActivity(command.intent)
            }
            else -> Unit
        }
    }

    /**
     * Cancel and Skip both leave without asking for anything; only the open-permissions button
     * starts the permission flow.
     */
    private fun setupListeners() {
        binding.cancel.setOnClickListener {
            popToMacroTracker()
        }
        binding.openPermissionsButton.setOnClickListener {
            askNotificationPermission()
        }
        binding.skipButton.setOnClickListener {
            popToMacroTracker()
        }
    }

    /**
     * Uses the same version check as askNotificationPermission. On 13+ the copy asks the user to
     * grant the runtime permission and Skip is shown. Older versions show different copy and hide
     * Skip, so Cancel is the only way out without enabling.
     */
    private fun setupLayout() {
        binding.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                skipButton.isVisible = true
                openPermissionsButton.text = getString(R.string.enable_notifications_button)
                title.text = getString(R.string.notifications_title)
                subTitle.text = getString(R.string.notifications_enhance_app_experience)
                description.text = getString(R.string.notifications_description_permission)
            } else {
                skipButton.isVisible = false
                openPermissionsButton.text = getString(R.string.notifications_try_them_now)
                title.text = getString(R.string.notifications_whats_new_title)
                subTitle.text = getString(R.string.notifications_enhanced_app_experience)
                description.text = getString(R.string.notifications_description)
            }
        }
    }

    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            )) {
                // Already granted, for example through settings, so no request is made.
                PackageManager.PERMISSION_GRANTED -> {
                    popToMacroTracker()
                }
                else -> {
                    // True after an earlier denial that was not permanent. The dialog then
                    // explains before the request is launched again. Its negative button only
                    // closes the dialog, leaving the user on this screen.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // Not cancelable, so the dialog closes only through OK or Cancel.
                        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
                            .setCancelable(false)
                            .setMessage(R.string.enable_notifications)
                            .setPositiveButton(R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    } else {
                        // First request, or a case where the system gives no rationale. After a
                        // permanent denial the launcher reports false without a prompt, so the
                        // callback posts the action.
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        } else {
            // Reflects the user's app-level notification toggle in system settings.
            val areNotificationsEnabled =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            if (areNotificationsEnabled) {
                popToMacroTracker()
            } else {
                postAction(
                    NotificationPermissionsAction.OnOpenPermissionButtonClick(
                        activity?.packageName ?: "",
                        getString(R.string.notification_channel_id)
                    )
                )
            }
        }
    }

    /**
     * Uses the tutorial-to-macro-tracker action with no args, so a null args value is passed.
     */
    private fun popToMacroTracker() {
        findNavController().safeNavigate(
            NotificationPermissionsFragmentDirections
                .actionTutorialFragmentToMacroTrackerFragment()
        )
    }
}
