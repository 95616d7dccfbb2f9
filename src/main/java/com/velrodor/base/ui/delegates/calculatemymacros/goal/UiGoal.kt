/*
 * List item that pairs a Goal with its selection flag for GoalDelegate.
 */
package com.velrodor.base.ui.delegates.calculatemymacros.goal

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.calculatemymacros.model.Goal

data class UiGoal(
    override val itemId: Long,
    val goal: Goal,
    val isSelected: Boolean
) : BaseDelegateItem
