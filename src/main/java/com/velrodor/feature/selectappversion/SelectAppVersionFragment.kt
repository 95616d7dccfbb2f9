/*
 * Shows a screen where the user picks a premium or free path, logs analytics events for viewing
 * the screen and for each choice, and turns the view model's commands into navigation. On first
 * launch it wires both button listeners, sends the current notification-permission state to the
 * view model through OnViewCreated, and logs the view event. A click only posts an action. The
 * view model picks the destinations and sends commands back, which renderCommand maps to navigate
 * calls. The choose-subscription screen is reached by destination id with an argument bundle; the
 * other two use generated directions.
 */
package com.velrodor.feature.selectappversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.permission.PermissionsHelper
import com.velrodor.databinding.FragmentSelectAppVersionBinding
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionFragmentArgs
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction.OnFreeVersionClicked
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction.OnGoPremiumClicked
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction.OnViewCreated
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand.NavigateToChooseSubscriptionFragment
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand.NavigateToMacroTrackerFragment
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand.NavigateToNotificationsPermissionsFragment
import com.velrodor.firebase.FirebaseEvents

class SelectAppVersionFragment : InteractionFragment<FragmentSelectAppVersionBinding, SelectAppVersionCommand,
        SelectAppVersionAction, SelectAppVersionViewModel>() {

    override val viewModel: SelectAppVersionViewModel by viewModel()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentSelectAppVersionBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        initListeners()
        // The view model keeps this flag and reads it on every click to choose between the
        // notification-permissions screen and the macro tracker. This file sends it only from
        // onFirstLaunch, so a permission change made later on the same screen is not passed on
        // here.
        postAction(OnViewCreated(PermissionsHelper.checkIfNotificationsAreEnabled(requireContext())))
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_GO_PREMIUM.value, null)
    }

    override fun renderCommand(command: SelectAppVersionCommand) {
        // Each command becomes exactly one navigate call. Only
        // NavigateToChooseSubscriptionFragment carries data (plusPageIsVisible), which is why it
        // is matched with is; the other two are matched as single objects.
        when (command) {
            is NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            NavigateToMacroTrackerFragment -> navigateToMacroTrackerFragment()
            NavigateToNotificationsPermissionsFragment -> navigateToNotificationPermissionsFragment()
        }
    }

    /**
     * Each button first posts its action and then logs its own analytics event. Where to go is
     * left entirely to the view model, so changing destinations does not require touching these
     * listeners.
     */
    private fun initListeners() {
        binding.apply {
            goPremium.setOnClickListener {
                postAction(OnGoPremiumClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.GO_PREMIUM_GO_PREMIUM_SELECTED.value, null)
            }
            freeVersion.setOnClickListener {
                postAction(OnFreeVersionClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.GO_PREMIUM_FREE_VERSION_SELECTED.value, null)
            }
        }
    }

    private fun navigateToMacroTrackerFragment() = findNavController().safeNavigate(
        SelectAppVersionFragmentDirections.actionTutorialFragmentToMacroTrackerFragment(),
    )

    /**
     * Unlike the other two targets, this navigates by destination id rather than a directions
     * object. The arguments are built from ChooseSubscriptionFragmentArgs with plusPageIsVisible
     * from the command and the fixed string "select_app_version".
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) = findNavController().safeNavigate(
        R.id.chooseSubscriptionFragment,
        ChooseSubscriptionFragmentArgs(plusPageIsVisible, "select_app_version").toBundle(),
    )

    private fun navigateToNotificationPermissionsFragment() = findNavController().safeNavigate(
        SelectAppVersionFragmentDirections.actionSelectAppVersionFragmentToNotificationPermissionsFragment(),
    )

    override fun hasBottomNavigation() = false
}
