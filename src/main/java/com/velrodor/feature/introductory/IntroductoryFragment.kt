/*
 * Drives the introductory screen, which has no bottom navigation. When the view is created, it
 * posts the activity's launch intent to the view model, renders the sign-in HTML text and wires
 * both buttons. Each tap posts an action and logs an analytics event. The view model answers with
 * commands, and renderCommand maps each one to a navigation call. After the first layout, any
 * clipboard text is handed to MainActivity.
 */
package com.velrodor.feature.introductory

import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.velrodor.R
import com.velrodor.base.extension.fromHtml
import com.velrodor.base.extension.getClipboardText
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentIntroductoryBinding
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.introductory.interaction.IntroductoryAction
import com.velrodor.feature.introductory.interaction.IntroductoryCommand
import com.velrodor.feature.macrotracker.MacroTrackerFragmentDirections
import com.velrodor.feature.main.MainActivity
import com.velrodor.feature.signin.SignInFragmentArgs
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.firebase.FirebaseEvents

class IntroductoryFragment :
    InteractionFragment<FragmentIntroductoryBinding, IntroductoryCommand, IntroductoryAction, IntroductoryViewModel>() {

    override val useCachedView: Boolean = false

    override val viewModel: IntroductoryViewModel by viewModel()

    /**
     * Nullable because getSystemService can return null. The lazy block calls requireContext, so
     * the first read must happen while the fragment is attached, which it is inside the layout
     * callback below.
     */
    private val clipboardManager: ClipboardManager? by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
    }

    override fun hasBottomNavigation(): Boolean {
        return false
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentIntroductoryBinding {
        return FragmentIntroductoryBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted before the listeners are set, so the view model receives the launch intent ahead
        // of any button action.
        postAction(IntroductoryAction.OnViewCreated(requireActivity().intent))
        setupViews()
        setupListeners()
        getClipboardData()
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_INTRODUCTORY.value, null)
    }

    override fun renderCommand(command: IntroductoryCommand) {
        // Every command is handled here, so each view model decision ends in exactly one
        // navigation helper.
        when (command) {
            is IntroductoryCommand.NavigateToCalculateMyMacrosFragment -> navigateToCalculateMyMacrosFragment(
                args = command.args,
            )
            is IntroductoryCommand.NavigateToSignInFragment -> navigateToSignInFragment(
                args = command.args,
                inclusive = command.inclusive,
            )
            // This command carries no data, so it is matched as a single object without an is
            // check.
            IntroductoryCommand.NavigateToMacroTrackerFragment -> navigateToMacroTrackerFragment()
            is IntroductoryCommand.NavigateToBarcodeScannerFragment -> navigateToBarcodeScannerFragment(
                args = command.args,
            )
        }
    }

    /**
     * Once the layout is ready, hands any clipboard text to the main activity.
     */
    private fun getClipboardData() {
        // doOnLayout runs the block at once if the root view is already laid out, otherwise after
        // its next layout pass.
        binding.rootLayout.doOnLayout {
            // Nothing is saved when there is no clipboard service, the text is null, or the host
            // activity is not a MainActivity.
            clipboardManager?.getClipboardText(requireContext())?.let { text ->
                (requireActivity() as? MainActivity)?.saveClipboardData(data = text)
            }
        }
    }

    private fun setupViews() {
        // fromHtml turns markup in the string resource into styled text for the sign-in label.
        binding.signIn.text = getString(R.string.introductory_account).fromHtml()
    }

    private fun setupListeners() {
        binding.getStarted.setOnClickListener {
            postAction(IntroductoryAction.OnGetStartedButtonClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.INTRODUCTORY_GET_STARTED_SELECTED.value, null)
        }
        binding.signIn.setOnClickListener {
            postAction(IntroductoryAction.OnSignInClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.INTRODUCTORY_SIGN_IN_SELECTED.value, null)
        }
    }

    private fun navigateToSignInFragment(args: SignInArgs, inclusive: Boolean) {
        // Navigates by destination id with explicit options, rather than a generated direction, so
        // the pop behaviour can vary per command.
        findNavController().safeNavigate(
            R.id.signInFragment,
            SignInFragmentArgs(args).toBundle(),
            navOptions {
                anim {
                    enter = R.anim.fade_in
                    exit = R.anim.fade_out
                    popEnter = R.anim.fade_in
                    popExit = R.anim.fade_out
                }
                // With inclusive true, the introductory screen is also popped, so Back from
                // sign-in does not return to it. With false, it stays beneath sign-in.
                popUpTo(R.id.introductoryFragment) {
                    this.inclusive = inclusive
                }
            },
        )
    }

    private fun navigateToCalculateMyMacrosFragment(args: CalculateMyMacrosArgs) {
        findNavController().safeNavigate(
            IntroductoryFragmentDirections.actionIntroductoryFragmentToCalculateMyMacrosFragment(
                calculateMyMacrosArgs = args,
            ),
        )
    }

    private fun navigateToMacroTrackerFragment() {
        findNavController().safeNavigate(
            IntroductoryFragmentDirections.actionIntroductoryFragmentToMacroTrackerFragment(),
        )
    }

    private fun navigateToBarcodeScannerFragment(args: BarcodeScannerArgs) {
        // The route is built from MacroTrackerFragment's generated directions, not this
        // fragment's, using the scanner arguments from the command.
        findNavController().safeNavigate(
            MacroTrackerFragmentDirections.actionMacroTrackerFragmentToBarcodeScannerFragment(
                barcodeScannerArgs = args,
            ),
        )
    }
}
