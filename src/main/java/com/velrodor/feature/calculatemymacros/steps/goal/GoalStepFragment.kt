/*
 * Drives the goal step of the macros calculator: it lists goal choices through a delegate adapter,
 * shows an optional deficit slider, and turns user input into GoalStepAction posts to its view
 * model. The view model replies with GoalStepCommand values, which renderCommand routes to list
 * updates, deficit section visibility, header text, slider setup or advancing the parent flow.
 * onViewCreated attaches the adapter and merges the delegate event streams before posting
 * OnViewCreated. A goal click records whether muscle gain is selected, and a later slider release
 * reads that flag to pick which analytics event to log.
 */
package com.velrodor.feature.calculatemymacros.steps.goal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.delegates.calculatemymacros.goal.GoalEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.CalculateMyMacrosGoalStepBinding
import com.velrodor.feature.calculatemymacros.model.Goal
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection
import com.velrodor.feature.calculatemymacros.steps.BaseCalculateMyMacrosStepFragment
import com.velrodor.feature.calculatemymacros.steps.goal.interaction.GoalStepAction
import com.velrodor.feature.calculatemymacros.steps.goal.interaction.GoalStepCommand
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents
import com.zhouyou.view.seekbar.SignSeekBar
import org.kodein.di.instance

class GoalStepFragment : BaseCalculateMyMacrosStepFragment<CalculateMyMacrosGoalStepBinding, GoalStepCommand, GoalStepAction, GoalStepViewModel>() {

    /**
     * Holds the outcome of the last goal click: true only when that item is GAIN_MUSCLE and is
     * marked selected, so any other click sets it back to false.
     */
    private var _isGainSelected: Boolean = false

    override val viewModel: GoalStepViewModel by viewModel()

    private val delegatesAdapter: DelegatesAdapter by instance()

    override val useCachedView: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CalculateMyMacrosGoalStepBinding {
        return CalculateMyMacrosGoalStepBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupDelegateEvents()
        postAction(GoalStepAction.OnViewCreated)
    }

    /**
     * Navigation saves nothing here; the direction goes to the view model, which decides what to
     * keep and may answer with ResolveNextStep.
     */
    override fun saveCollectedData(direction: NavigationButtonDirection) {
        postAction(GoalStepAction.OnNavigationButtonClicked(direction))
    }

    /**
     * Any command that matches none of these branches is ignored. ResolveNextStep is compared with
     * == because it is matched as a single value, not by type.
     */
    override fun renderCommand(command: GoalStepCommand) {
        if (command is GoalStepCommand.RenderDelegates) {
            delegatesAdapter.submitList(command.delegates)
        } else if (command is GoalStepCommand.ChangeDeficitSectionVisible) {
            changeDeficitSectionVisible(command.isVisible)
        } else if (command is GoalStepCommand.SetupDeficitHeader) {
            setupDeficitHeader(command.title, command.description)
        } else if (command is GoalStepCommand.SetupDeficitSlider) {
            setupDeficitSlider(command.goalRatio)
        } else if (command == GoalStepCommand.ResolveNextStep) {
            parentViewModel.resolveNextStep()
        }
    }

    /**
     * Header, divider, slider and description are always switched together, so the section never
     * shows in part.
     */
    private fun changeDeficitSectionVisible(isVisible: Boolean) {
        with(binding) {
            deficit.isVisible = isVisible
            deficitDivider.isVisible = isVisible
            deficitRangeSlider.isVisible = isVisible
            deficitContent.isVisible = isVisible
        }
    }

    private fun setupDelegateEvents() {
        // Merge the events of every delegate that emits goal events into one stream
        val events = SingleLiveEvent<DelegateEvent>()
        // Keeps only delegates whose event type is GoalEvent and adds each one's stream as a
        // source, so one observer receives clicks from all of them.
        delegatesAdapter.delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == GoalEvent::class }
            .forEach { delegate ->
                events.addSource(delegate.events) { events.value = it }
            }

        events.observe(lifecycle) { event ->
            if (event is GoalEvent.OnItemClicked) {
                // For example, a click on the GAIN_MUSCLE item with isSelected true sets the flag
                // to true; the same item with isSelected false, or any other goal, sets it to
                // false.
                _isGainSelected = event.item.goal == Goal.GAIN_MUSCLE && event.item.isSelected
                postAction(GoalStepAction.OnGoalSelected(event.item))

                firebaseAnalytics.logEvent(
                    FirebaseEvents.CALCULATE_MACROS_GOAL_SELECTED.value,
                    bundleOf(
                        FirebaseBaseParams.goalPair(getString(event.item.goal.title))
                    )
                )
            }
        }
    }

    /**
     * Both arguments are string resource ids. A null one leaves that view's current text
     * unchanged.
     */
    private fun setupDeficitHeader(title: Int?, description: Int?) {
        title?.let { binding.deficit.text = getString(it) }
        description?.let { binding.deficitContent.text = getString(it) }
    }

    private fun setupDeficitSlider(goalRatio: Int) {
        with(binding.deficitRangeSlider) {
            // The slider is rebuilt on every SetupDeficitSlider command with a range of 1 to 100
            // and starts at goalRatio.
            configBuilder
                .min(MIN_SLIDER_VALUE)
                .max(MAX_SLIDER_VALUE)
                .progress(goalRatio)
                .build()
            // Setting the listener again on each setup replaces the previous one rather than
            // adding a second.
            setOnProgressChangedListener(object : SignSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // No-op
                }

                override fun getProgressOnFinally(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // No-op
                }

                // The value is reported only when the finger lifts, so one drag posts a single
                // OnDeficitSliderValueChanged instead of one per step.
                override fun getProgressOnActionUp(
                    signSeekBar: SignSeekBar,
                    progress: Int,
                    progressFloat: Float
                ) {
                    postAction(GoalStepAction.OnDeficitSliderValueChanged(progress))

                    // The same slider is logged as a gain event or a deficit event, depending on
                    // the last goal click.
                    if (_isGainSelected) {
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.CALCULATE_MACROS_GAIN_SELECTED.value,
                            null
                        )
                    } else {
                        firebaseAnalytics.logEvent(
                            FirebaseEvents.CALCULATE_MACROS_DEFICIT_SELECTED.value,
                            null
                        )
                    }
                }
            })
            // The label truncates to a whole percent, so a value of 37.6 shows as "37%".
            setValueFormatListener {
                "${it.toInt()}%"
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            // This is the same injected adapter that setupDelegateEvents reads its delegates from.
            adapter = delegatesAdapter
        }
    }

    companion object {
        private const val MIN_SLIDER_VALUE = 1F
        private const val MAX_SLIDER_VALUE = 100F
    }

}
