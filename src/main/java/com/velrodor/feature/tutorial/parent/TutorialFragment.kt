/*
 * Hosts the tutorial in a ViewPager2 whose pages and position are set only by commands from
 * TutorialViewModel. The previous, next and exit buttons and swipe gestures are posted as
 * TutorialAction values. The view model replies with commands: CreateSteps builds the pager,
 * ChangeCurrentStep moves it, SetupPreviousButtonVisibility shows or hides the back button, and
 * two navigation commands leave the screen. While resumed, the status bar is grey. Analytics
 * events record the screen view, each next click and a skip.
 */
package com.velrodor.feature.tutorial.parent

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.setOnSwipeListener
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentTutorialBinding
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.tutorial.child.model.TutorialStepArgs
import com.velrodor.feature.tutorial.parent.adapter.TutorialPagerAdapter
import com.velrodor.feature.tutorial.parent.interaction.TutorialAction
import com.velrodor.feature.tutorial.parent.interaction.TutorialCommand
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.firebase.FirebaseEvents

class TutorialFragment :
    InteractionFragment<FragmentTutorialBinding, TutorialCommand, TutorialAction, TutorialViewModel>() {

    override val viewModel: TutorialViewModel by viewModel()

    /**
     * Resolved text of the view model's plan name. It is set in onFirstLaunch, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userLevel: String

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ) = FragmentTutorialBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation(): Boolean = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        userLevel = getString(viewModel.userLevel.planName)
        setupListeners()
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_APP_TUTORIAL.value, null)
    }

    override fun onResume() {
        super.onResume()
        // Grey while this screen is resumed. onPause resets it to transparent so the colour does
        // not carry over to the next screen.
        requireActivity().window.statusBarColor = getColor(R.color.grey_200)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    override fun renderCommand(command: TutorialCommand) {
        when (command) {
            is TutorialCommand.CreateSteps -> setupViewPager(command.args)

            is TutorialCommand.SetupPreviousButtonVisibility -> {
                changePreviousButtonVisibility(command.isVisible)
            }

            is TutorialCommand.ChangeCurrentStep -> {
                // The view model owns the page index because user scrolling is disabled.
                // ViewPager2 animates to this item.
                binding.viewPager.setCurrentItem(command.newStepIndex)
            }

            // No "is" check is needed because this command is an object with no payload.
            TutorialCommand.NavigateToSelectAppVersionFragment -> {
                navigateToSelectAppVersionFragment()
            }

            is TutorialCommand.NavigateToWhatsNewFragment -> {
                navigateToWhatsNew(command.args)
            }
        }
    }

    private fun changePreviousButtonVisibility(isVisible: Boolean) {
        // isInvisible keeps the button's layout space, so neighbouring views do not shift when it
        // hides.
        binding.previousButton.isInvisible = !isVisible
    }

    private fun setupListeners() {
        binding.run {
            previousButton.setOnClickListener {
                postAction(TutorialAction.OnNavigationButtonClicked(NavigationButtonDirection.PREVIOUS))
            }
            nextButton.setOnClickListener {
                postAction(TutorialAction.OnNavigationButtonClicked(NavigationButtonDirection.NEXT))
                // The step index is read after the action is posted. It is the page before the
                // move unless the view model's ChangeCurrentStep is applied before this line runs.
                firebaseAnalytics.logEvent(
                    FirebaseEvents.VIEW_APP_TUTORIAL_NEXT_STEP.value,
                    bundleOf("step" to viewPager.currentItem)
                )
            }
            exitButton.setOnClickListener {
                postAction(TutorialAction.OnExitButtonClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.APP_TUTORIAL_SKIP_SELECTED.value, null)
            }
        }
    }

    private fun setupViewPager(args: List<TutorialStepArgs>) {
        binding.viewPager.apply {
            // Disabling built-in paging stops swipes from changing the page directly. Gestures go
            // through the swipe listener below and arrive as actions instead.
            isUserInputEnabled = false
            adapter = TutorialPagerAdapter(this@TutorialFragment, args)
            // The first lambda posts NEXT and the second posts PREVIOUS, matching the buttons'
            // actions.
            setOnSwipeListener(
                {
                    postAction(TutorialAction.OnNavigationButtonClicked(NavigationButtonDirection.NEXT))
                },
                {
                    postAction(TutorialAction.OnNavigationButtonClicked(NavigationButtonDirection.PREVIOUS))
                }
            )
        }
        // The mediator adds one indicator tab per page and must attach after the adapter is set,
        // because attach throws if the pager has none. Tabs are made non-clickable so a tap cannot
        // jump pages past the view model.
        TabLayoutMediator(binding.indicator, binding.viewPager) { tab, _ -> tab.view.isClickable = false }.attach()
    }

    private fun navigateToSelectAppVersionFragment() {
        findNavController().safeNavigate(
            TutorialFragmentDirections.actionTutorialFragmentToSelectAppVersionFragment()
        )
    }

    private fun navigateToWhatsNew(args: WhatsNewArgs) {
        findNavController().safeNavigate(
            TutorialFragmentDirections.actionTutorialFragmentToWhatsNewCookbookFragment(args)
        )
    }
}
