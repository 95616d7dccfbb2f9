/*
 * Row model for ActivityLevelDelegate: which ActivityLevel to show and whether it draws selected.
 */
package com.velrodor.base.ui.delegates.calculatemymacros.activitylevel

import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.calculatemymacros.model.ActivityLevel

data class UiActivityLevel(
    override val itemId: Long,
    val activityLevel: ActivityLevel,
    val isSelected: Boolean
) : BaseDelegateItem
