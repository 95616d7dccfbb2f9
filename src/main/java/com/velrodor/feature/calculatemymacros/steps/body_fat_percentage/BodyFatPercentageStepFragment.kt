/*
 * Drives the body-fat step of the macros calculator: a slider for body-fat percentage, a
 * gender-specific reference image and a list of activity levels. Lifecycle points, slider
 * releases, list clicks and navigation presses become actions posted to the view model. The view
 * model answers with commands, and renderCommand maps each one to a view update or to the parent's
 * resolveNextStep. Analytics events are logged alongside the slider and activity-level actions.
 */
package com.velrodor.feature.calculatemymacros.steps.body_fat_percentage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velrodor.R
import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.ActivityLevelEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.databinding.CalculateMyMacrosBodyFatPercentageStepBinding
import com.velrodor.feature.calculatemymacros.model.Gender
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.BaseCalculateMyMacrosStepFragment
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepAction
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction.BodyFatPercentageStepCommand
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import com.zhouyou.view.seekbar.SignSeekBar
import org.kodein.di.instance

class BodyFatPercentageStepFragment :
    BaseCalculateMyMacrosStepFragment<
        CalculateMyMacrosBodyFatPercentageStepBinding,
        BodyFatPercentageStepCommand,
        BodyFatPercentageStepAction,
        BodyFatPercentageStepViewModel
        >() {

    override val viewModel: BodyFatPercentageStepViewModel by viewModel()
    override val useCachedView = false

    // Injected adapter that both shows the activity-level delegates and emits their click events,
    // so the same instance must back the list and the event subscription.
    private val delegatesAdapter: DelegatesAdapter by instance()

    private lateinit var userLevel: String

    companion object {
        /**
         * Slider bounds in percent; the thumb starts at the view model's bodyFat, e.g. 20 places
         * it a little over a fifth of the way along 5 to 70.
         */
        private const val MIN_SLIDER_VALUE = 5F
        private const val MAX_SLIDER_VALUE = 70F
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = CalculateMyMacrosBodyFatPercentageStepBinding.inflate(inflater, parent, attachToParent)

    // The list adapter and its event subscription are wired before OnViewCreated is posted, so the
    // adapter is already attached when the view model's list and slider commands arrive.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userLevel = getString(viewModel.userLevel.planName)
        setupRecyclerView()
        setupDelegateEvents()
        postAction(BodyFatPercentageStepAction.OnViewCreated)
    }

    // A navigation press only becomes an action; the view model decides whether to answer with
    // ResolveNextStep.
    override fun saveCollectedData(direction: NavigationButtonDirection) {
        postAction(BodyFatPercentageStepAction.OnNavigationButtonClicked(direction))
    }

    // Posted on every resume, not only the first, so the view model can refresh state when the
    // user returns to this step.
    override fun onResume() {
        super.onResume()
        postAction(BodyFatPercentageStepAction.OnResume)
    }

    override fun renderCommand(command: BodyFatPercentageStepCommand) {
        // Exhaustive over the command types; adding a command requires a branch here.
        when (command) {
            is BodyFatPercentageStepCommand.RenderDelegates -> delegatesAdapter.submitList(command.delegates)
            BodyFatPercentageStepCommand.ResolveNextStep -> parentViewModel.resolveNextStep()
            is BodyFatPercentageStepCommand.SetupBodyFatPercentageSlider -> setupBodyFatPercentageSlider(command.bodyFat)
            is BodyFatPercentageStepCommand.SetupBodyFatPercentageImage -> setupBodyFatPercentageImage(command.gender)
        }
    }

    private fun setupBodyFatPercentageImage(gender: Gender) {
        // Exhaustive over Gender, so a new gender value forces a choice of drawable here.
        binding.bodyFatPercentageImage.setImageResource(
            when (gender) {
                Gender.MALE -> R.drawable.body_fat_percentage_male
                Gender.FEMALE -> R.drawable.body_fat_percentage_female
            }
        )
    }

    private fun setupDelegateEvents() {
        // Only ActivityLevelEvent items pass the filter, and observation is bound to the fragment
        // lifecycle.
        delegatesAdapter
            .eventsOfType<ActivityLevelEvent>()
            .observe(lifecycle) { event ->
                when (event) {
                    is ActivityLevelEvent.OnItemClicked -> {
                        // The selection goes to the view model first; the analytics event carries
                        // the activity level's title, resolved to a string.
                        postAction(BodyFatPercentageStepAction.OnActivityLevelSelected(event.item))
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.CALCULATE_MACROS_ACTIVITY_LEVEL_SELECTED.value,
                            bundleOf(FirebaseBaseParams.activityLevelPair(getString(event.item.activityLevel.title)))
                        )
                    }
                }
            }
    }

    private fun setupRecyclerView() {
        binding.activityLevelContentRecyclerView.apply {
            // The list is sized by its container, not its contents, so item changes skip a full
            // relayout.
            setHasFixedSize(true)
            adapter = delegatesAdapter
        }
    }

    private fun setupBodyFatPercentageSlider(bodyFat: Int) {
        // post defers the slider setup to the view's message queue instead of running it during
        // command rendering.
        binding.bodyFatPercentageSlider.post {
            binding.bodyFatPercentageSlider.apply {
                configBuilder
                    .min(MIN_SLIDER_VALUE)
                    .max(MAX_SLIDER_VALUE)
                    .progress(bodyFat)
                    .build()

                // Only the release of the thumb reports a value, so dragging from 20 to 35 posts
                // one action with 35 rather than one per step.
                setOnProgressChangedListener(object : SignSeekBar.OnProgressChangedListener {
                    override fun onProgressChanged(
                        signSeekBar: SignSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        fromUser: Boolean
                    ) {
                        // Do not collect updated values until Action Up event is received.
                    }

                    override fun getProgressOnActionUp(
                        signSeekBar: SignSeekBar?,
                        progress: Int,
                        progressFloat: Float
                    ) {
                        postAction(BodyFatPercentageStepAction.OnBodyFatPercentageSliderValueChanged(progress))
                        firebaseAnalytics.logEvent(FirebaseEvents.CALCULATE_MACROS_FAT_SELECTED.value, null)
                    }

                    override fun getProgressOnFinally(
                        signSeekBar: SignSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        fromUser: Boolean
                    ) {
                        // ignore
                    }
                })

                // Labels drop the fraction before adding the sign, e.g. 23.7 shows as "23%".
                setValueFormatListener { progressFloat: Float -> "${progressFloat.toInt()}%" }
            }
        }
    }
}
