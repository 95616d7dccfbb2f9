/*
 * Instructions the goal step's view model posts to the view: render the goal items, set up the
 * deficit slider and header, show or hide that section, or move on.
 */
package com.velrodor.feature.calculatemymacros.steps.goal.interaction

import androidx.annotation.StringRes
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class GoalStepCommand : ViewCommand {
    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : GoalStepCommand()
    data class SetupDeficitSlider(val goalRatio: Int) : GoalStepCommand()
    /**
     * Both values are null when the selected goal is neither LOSE_FAT nor GAIN_MUSCLE.
     */
    data class SetupDeficitHeader(@StringRes val title: Int?, @StringRes val description: Int?) : GoalStepCommand()
    data class ChangeDeficitSectionVisible(val isVisible: Boolean) : GoalStepCommand()
    object ResolveNextStep : GoalStepCommand()
}
