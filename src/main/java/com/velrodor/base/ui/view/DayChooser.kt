/*
 * A date picker header that shows one day as yesterday, today, tomorrow or a formatted date, and
 * steps it with arrows, swipes on the card, or calls from a pie chart. Every change goes through
 * the day setter, which redraws the label, refreshes the right arrow and notifies onDayChanged.
 * Forward moves are allowed only while the next day is still in the past, so the shown day cannot
 * pass today.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.delegates.charts.piechart.OnSwipeTouchListener
import com.velrodor.databinding.ViewDayChooserBinding
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DayChooser @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yyyy")
    private val binding = ViewDayChooserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at the current moment, including its time of day, which the forward check in
     * increaseDay compares against.
     */
    var day = DateTime()
        set(value) {
            field = value
            showDay()
            setupRightArrow()
            onDayChanged?.invoke(value)
        }

    /**
     * Receives the current day when the calendar icon is tapped, and setupDayFromCalendar takes
     * the picked date back.
     */
    var onCalendarClicked: ((DateTime) -> Unit)? = null

    var onDayChanged: ((DateTime) -> Unit)? = null

    init {
        showDay()
        setupListeners()
    }

    fun setupDayFromCalendar(day: DateTime) {
        this.day = day
    }

    /**
     * Same direction as a swipe on the card: a left swipe goes to the next day.
     */
    fun onPieChartLeftSwiped() {
        increaseDay()
    }

    fun onPieChartRightSwiped() {
        decreaseDay()
    }

    private fun setupListeners() {
        with(binding) {
            calendar.setOnClickListener {
                onCalendarClicked?.invoke(day)
            }

            leftArrow.setOnClickListener {
                decreaseDay()
            }

            rightArrow.setOnClickListener {
                increaseDay()
            }

            cardView.setOnTouchListener(object :
                OnSwipeTouchListener(context) {
                override fun onSwipeLeft() {
                    increaseDay()
                }

                override fun onSwipeRight() {
                    decreaseDay()
                }
            })
        }
    }

    internal fun increaseDay() {
        // If day is today at 10:00, the next day at 10:00 is not before now, so nothing changes.
        // Yesterday at 10:00 becomes today at 10:00 when that moment has already passed.
        if (day.plusDays(1).isBeforeNow) {
            day = day.plusDays(1)
        }
        // Also runs when the day did not move, so the arrow is redrawn to its disabled state.
        setupRightArrow()
    }

    /**
     * Backward moves have no lower bound.
     */
    internal fun decreaseDay() {
        day = day.minusDays(1)
        setupRightArrow()
    }

    private fun setupRightArrow() {
        if (day.plusDays(1).isBeforeNow) {
            binding.rightArrow.isEnabled = true
            binding.rightArrow.imageTintList =
                ColorStateList.valueOf(getColor(R.color.colorOnSurface))
        } else {
            binding.rightArrow.isEnabled = false
            // The disabled arrow keeps the colorOnSurface tint with alpha lowered to 70 of 255.
            binding.rightArrow.imageTintList =
                ColorStateList.valueOf(getColor(R.color.colorOnSurface)).withAlpha(70)
        }
    }

    private fun showDay() {
        // Days between the calendar dates of today and the day shown. Other offsets fall back to
        // the formatted date.
        val days = Days.daysBetween(DateTime.now().toLocalDate(), day.toLocalDate()).days
        binding.dayTv.text = when (days) {
            -1 -> getString(R.string.yesterday)
            0 -> getString(R.string.today)
            1 -> getString(R.string.tomorrow)
            else -> dateFormatter.print(day)
        }
    }
}
