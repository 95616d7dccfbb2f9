/*
 * Keeps the goal step's list of selectable goals, saves the chosen goal and the slider ratio to
 * storage, and turns each change into one batch of view commands. On view creation it rebuilds the
 * items from the stored goal and then renders them. Selecting a goal replaces the list, saves the
 * new goal and renders again. Slider changes are only saved and do not re-render.
 */
package com.velrodor.feature.calculatemymacros.steps.goal

import com.velrodor.R
import com.velrodor.base.datasource.preferences.calculate_my_macros.CalculateMyMacrosStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.calculatemymacros.goal.UiGoal
import com.velrodor.feature.calculatemymacros.model.Goal
import com.velrodor.feature.calculatemymacros.steps.goal.interaction.GoalStepAction
import com.velrodor.feature.calculatemymacros.steps.goal.interaction.GoalStepCommand

class GoalStepViewModel(
    private val calculateMyMacrosStorage: CalculateMyMacrosStorage
) : InteractionViewModel<GoalStepCommand, GoalStepAction>() {

    /**
     * The list is always replaced, never changed in place. renderDelegates reads the current
     * selection from it, so createItems must run before the first render.
     */
    var items = listOf<UiGoal>()

    override fun onAction(action: GoalStepAction) {
        when (action) {
            is GoalStepAction.OnGoalSelected -> selectItem(action.item)
            is GoalStepAction.OnNavigationButtonClicked -> postDisposableCommands(GoalStepCommand.ResolveNextStep)
            GoalStepAction.OnViewCreated -> onViewCreated()
            is GoalStepAction.OnDeficitSliderValueChanged -> calculateMyMacrosStorage.goalRatio = action.value
        }
    }

    private fun onViewCreated() {
        // If the stored goal is null, no item is selected. The header texts are then null, and the
        // deficit section is shown because null is not MAINTAIN_WEIGHT.
        createItems(calculateMyMacrosStorage.goal)
        renderDelegates()
    }

    private fun renderDelegates() {
        val selectedGoal = items.firstOrNull { it.isSelected }?.goal

        val goalRatio = calculateMyMacrosStorage.goalRatio

        val headerTitle = when (selectedGoal) {
            Goal.LOSE_FAT -> R.string.deficit
            Goal.GAIN_MUSCLE -> R.string.gain
            else -> null
        }

        val headerDescription = when (selectedGoal) {
            Goal.LOSE_FAT -> R.string.deficit_content
            Goal.GAIN_MUSCLE -> R.string.gain_content
            else -> null
        }

        // All four commands are posted together in one call. The deficit section stays visible for
        // every choice except MAINTAIN_WEIGHT, including when nothing is selected.
        val commands = arrayListOf<GoalStepCommand>(
            GoalStepCommand.RenderDelegates(items),
            GoalStepCommand.SetupDeficitSlider(goalRatio),
            GoalStepCommand.SetupDeficitHeader(
                title = headerTitle,
                description = headerDescription
            ),
            GoalStepCommand.ChangeDeficitSectionVisible(
                isVisible = selectedGoal != Goal.MAINTAIN_WEIGHT
            )
        )

        postDisposableCommands(
            *commands.toTypedArray()
        )
    }

    private fun selectItem(selectedItem: UiGoal) {
        // Items are matched by goal rather than by object identity, so exactly one item ends up
        // selected. copy keeps each itemId.
        items = items.map { it.copy(isSelected = it.goal == selectedItem.goal) }
        items.firstOrNull { it.isSelected }?.let { calculateMyMacrosStorage.goal = it.goal }
        renderDelegates()
    }

    private fun createItems(selectedGoal: Goal?) {
        // itemId is the goal's position in the enum, so the second goal gets 1.
        items = Goal.values().mapIndexed { index, goal ->
            UiGoal(
                itemId = index.toLong(),
                goal = goal,
                isSelected = selectedGoal == goal,
            )
        }
    }
}
