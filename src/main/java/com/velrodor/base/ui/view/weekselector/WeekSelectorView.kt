/*
 * Compound view that inflates the week header layout into itself and exposes only setWeek and two
 * click setters. It stores no date of its own, so it always shows the last pair passed to setWeek.
 */
package com.velrodor.base.ui.view.weekselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.databinding.ViewWeekSelectorBinding
import org.joda.time.DateTime

/**
 * Header with the shown week and arrows to the previous and next week. The view only reports the
 * arrow clicks; the owner changes the week and calls setWeek with its first and last day.
 */
class WeekSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewWeekSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The title names the month and year of the first day, e.g. "June 2024"; the week line reads
     * e.g. "Jun 3 - Jun 9".
     */
    fun setWeek(firstDay: DateTime, lastDay: DateTime) {
        // Joda formats these patterns with the default locale, so month names follow the device
        // language. A week that spans two months is titled with the first day's month.
        binding.weekHeaderTitle.text = firstDay.toString(TITLE_PATTERN)
        binding.weekHeaderWeek.text =
            "${firstDay.toString(DAY_PATTERN)} - ${lastDay.toString(DAY_PATTERN)}"
    }

    /**
     * Each call replaces the earlier listener on that arrow.
     */
    fun setOnPreviousWeekClickListener(onClick: () -> Unit) {
        binding.previousWeek.setOnClickListener { onClick() }
    }

    fun setOnNextWeekClickListener(onClick: () -> Unit) {
        binding.nextWeek.setOnClickListener { onClick() }
    }

    companion object {
        private const val TITLE_PATTERN = "MMMM yyyy"
        private const val DAY_PATTERN = "MMM d"
    }
}
