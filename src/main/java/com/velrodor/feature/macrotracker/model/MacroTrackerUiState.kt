/*
 * Holds one snapshot of the macro tracker screen for a selected day; a fresh state shows the
 * progress view with no items and no error.
 */
package com.velrodor.feature.macrotracker.model

import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem
import org.joda.time.DateTime

data class MacroTrackerUiState(
        val selectedDay: DateTime,
        val items: List<BaseDelegateItem>? = null,
        val errorMessage: RString? = null,
        val progressViewIsVisible: Boolean = true,
        var positionToScroll: Int? = null,
        val shouldShowSupportButton: Boolean = false
)
