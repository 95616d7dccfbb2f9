/*
 * A multi-step wizard screen that forwards user taps to CalculateMyMacrosViewModel as actions and
 * draws the commands it sends back. On view creation it reads the plan name, posts OnScreenStarted
 * with the navigation arguments, wires the buttons and installs a pager adapter with swiping
 * turned off. Within this class, only a SetupStepper command changes the current page, and the
 * same command rewrites the step label and switches the next button between an arrowed "next" and
 * a centered "calculate" on the final step. Finished macros are handed back as a fragment result
 * before navigating up; the other destinations are reached through safeNavigate.
 */
package com.velrodor.feature.calculatemymacros.parent

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentCalculateMyMacrosBinding
import com.velrodor.feature.calculatemymacros.parent.adapter.CalculateMyMacrosPagerAdapter
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosAction
import com.velrodor.feature.calculatemymacros.parent.interaction.CalculateMyMacrosCommand
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.firebase.FirebaseEvents

class CalculateMyMacrosFragment :
    InteractionFragment<FragmentCalculateMyMacrosBinding, CalculateMyMacrosCommand, CalculateMyMacrosAction, CalculateMyMacrosViewModel>() {

    override val viewModel: CalculateMyMacrosViewModel
        by viewModel()

    override val useCachedView = false

    /**
     * Read lazily from requireArguments(), which throws IllegalStateException if the fragment was
     * created without an arguments bundle; the first read happens in onViewCreated.
     */
    private val args: CalculateMyMacrosArgs by lazy {
        CalculateMyMacrosFragmentArgs.fromBundle(requireArguments()).calculateMyMacrosArgs
    }

    /**
     * Assigned in onViewCreated from the plan name's string resource, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String

    /**
     * Built once and reused for every non-final step. mutate() keeps the bounds change off the
     * drawable state shared through the resource cache. Explicit bounds are needed because
     * setCompoundDrawables draws with the bounds as given, not the intrinsic size.
     */
    private val nextIcon by lazy {
        val iconSize = getDimenPixel(R.dimen.arrow_size)
        getDrawableFromRes(R.drawable.ic_arrow_next).apply {
            mutate()
            setBounds(0, 0, iconSize, iconSize)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCalculateMyMacrosBinding {
        return FragmentCalculateMyMacrosBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userLevel = getString(viewModel.userLevel.planName)

        // Posted before the listeners and pager are set up; the view model's answers come back
        // through renderCommand.
        postAction(CalculateMyMacrosAction.OnScreenStarted(args))

        setupListeners()
        setupViewPager()
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_CALCULATE_MACROS.value, null)
    }

    /**
     * Maps each command from the view model to one view change or navigation. Every command is
     * matched, with no else branch.
     */
    override fun renderCommand(command: CalculateMyMacrosCommand) {
        when (command) {
            is CalculateMyMacrosCommand.SetupStepper -> {
                // Steps are 1-based, pager pages are 0-based
                binding.viewPager.currentItem = command.currentStep - 1
                // For example, currentStep 3 shows page index 2 and a label reading step 3 of
                // MAX_STEP.
                setupStepper(command.currentStep)
            }
            is CalculateMyMacrosCommand.SetupToolbar -> setupToolbar(command.isLeftIconInvisible)
            is CalculateMyMacrosCommand.ChangeProgressBarVisible -> {
                binding.progressView.setVisible(command.isVisible)
            }
            is CalculateMyMacrosCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            CalculateMyMacrosCommand.NavigateUp -> findNavController().navigateUp()
            CalculateMyMacrosCommand.NavigateToMacrosHelpFragment -> navigateTOMacrosHelpFragment()
            is CalculateMyMacrosCommand.NavigateToSignUpFragment -> navigateToSignUpFragment(command.args)
            CalculateMyMacrosCommand.NavigateToMacroTrackerFragment -> navigateToMacroTrackerFragment()
            CalculateMyMacrosCommand.NavigateToSelectAppVersionFragment -> navigateToSelectAppVersionFragment()
            is CalculateMyMacrosCommand.NavigateToMyMacrosFragment -> navigateToMyMacrosFragment(
                command.networkMyMacros
            )
            CalculateMyMacrosCommand.NavigateToTutorialFragment -> navigateToTutorialFragment()
        }
    }

    override fun hasBottomNavigation() = false

    private fun setupViewPager() {
        binding.viewPager.apply {
            // With swiping off, the page changes only through SetupStepper, so the visible page
            // cannot drift away from the step label and buttons.
            isUserInputEnabled = false

            adapter =
                CalculateMyMacrosPagerAdapter(this@CalculateMyMacrosFragment)
        }
    }

    private fun setupListeners() = with(binding) {
        next.setOnClickListener {
            // Read before the action, which may already move the pager to the next page.
            val isLastStep = CalculateMyMacrosViewModel.MAX_STEP == viewPager.currentItem + 1
            postAction(CalculateMyMacrosAction.OnNavigationButtonClicked(NavigationButtonDirection.NEXT))
            // True only while the pager shows the final page, index MAX_STEP - 1, which is the
            // page whose button reads "calculate".
            if (isLastStep) {
                firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_CALCULATE_SELECTED.value,
                    null)
            } else {
                // The step value is read after the action is posted. It is the pager's 0-based
                // index at that moment, so it may already be the next page.
                firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_NEXT_SELECTED.value,
                    bundleOf(
                        "step" to viewPager.currentItem))
            }
        }
        previous.setOnClickListener {
            postAction(CalculateMyMacrosAction.OnNavigationButtonClicked(NavigationButtonDirection.PREVIOUS))
        }
        bottomBeamLayout.setOnClickListener {
            postAction(CalculateMyMacrosAction.OnBottomBeamLayoutClicked)
            firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_HELP_FAQ_SELECTED.value,
                null)
        }
    }

    /**
     * Step 1 hides the previous button, and every later step shows it.
     */
    private fun setupNavigationButtons(currentStep: Int): Unit = with(binding) {
        val previousVisible = currentStep > 1
        previous.isVisible = previousVisible

        if (currentStep == CalculateMyMacrosViewModel.MAX_STEP) {
            next.apply {
                text = getString(R.string.calculate)
                // Clears the arrow so the centered "calculate" text sits alone.
                setCompoundDrawables(null, null, null, null)
                gravity = Gravity.CENTER
            }
        } else {
            next.apply {
                text = getString(R.string.next)
                setCompoundDrawables(null, null, nextIcon, null)
                // The arrow drawn at the end keeps the text aligned toward it.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
    }

    private fun setupStepper(currentStep: Int) = with(binding) {
        // The step_number format takes two string arguments: the current step and the total.
        val textStep = getString(
            R.string.step_number,
            currentStep.toString(),
            CalculateMyMacrosViewModel.MAX_STEP.toString()
        )

        stepper.text = textStep

        setupNavigationButtons(currentStep)
    }

    private fun setupToolbar(isLeftIconInvisible: Boolean) {
        binding.toolbar.run {
            // The this prefix sets the toolbar's property rather than assigning the parameter of
            // the same name.
            this.isLeftIconInvisible = isLeftIconInvisible
            // Each SetupToolbar command replaces the earlier click handler rather than adding
            // another one.
            onLeftIconClick = {
                postAction(CalculateMyMacrosAction.OnLeftToolbarIconClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_BACK_SELECTED.value,
                    null)
            }
        }
    }

    /**
     * Like the navigate methods below, this pushes a generated Directions action from this
     * fragment's navigation graph through safeNavigate.
     */
    private fun navigateTOMacrosHelpFragment() {
        findNavController().safeNavigate(
            CalculateMyMacrosFragmentDirections.actionCalculateMyMacrosFragmentToMacrosHelpFragment())
    }

    private fun navigateToSignUpFragment(signUpArgs: SignUpArgs) {
        findNavController().safeNavigate(
            CalculateMyMacrosFragmentDirections.actionCalculateMyMacrosFragmentToSignUpFragment(
                signUpArgs))
    }

    private fun navigateToMacroTrackerFragment() {
        findNavController().safeNavigate(
            CalculateMyMacrosFragmentDirections.actionCalculateMyMacrosFragmentToMacroTrackerFragment())
    }

    private fun navigateToSelectAppVersionFragment() {
        findNavController().safeNavigate(
            CalculateMyMacrosFragmentDirections.actionCalculateMyMacrosFragmentToSelectAppVersionFragment())
    }

    private fun navigateToTutorialFragment() {
        findNavController().safeNavigate(
            CalculateMyMacrosFragmentDirections.actionCalculateMyMacrosFragmentToTutorialFragment())
    }

    /**
     * The result is set before navigateUp so that the destination below can receive it under
     * CALCULATE_MY_MACROS_RESULT_KEY. bundleOf throws IllegalArgumentException if NetworkMyMacros
     * is not a type a Bundle can hold.
     */
    private fun navigateToMyMacrosFragment(networkMyMacros: NetworkMyMacros) {
        setFragmentResult(CALCULATE_MY_MACROS_RESULT_KEY,
            bundleOf(CALCULATE_MY_MACROS_NETWORK_MACROS to networkMyMacros))

        findNavController().navigateUp()
    }

    /**
     * A listener for this result must use the same key, and must read the macros from the bundle
     * under CALCULATE_MY_MACROS_NETWORK_MACROS.
     */
    companion object {
        const val CALCULATE_MY_MACROS_RESULT_KEY = "CalculateMyMacrosFragmentResultKey"
        const val CALCULATE_MY_MACROS_NETWORK_MACROS =
            "CalculateMyMacrosFragmentNetworkMacros"
    }
}
