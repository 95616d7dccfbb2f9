/*
 * A compact nutrient readout that pairs a text label with a progress tracker. setupValue writes
 * "value/max unit" in a bold font over the nutrient's title-cased name, colored orange once the
 * value exceeds the maximum, and feeds the same numbers to the tracker. The two color setters pass
 * straight through to the tracker.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.ViewDayNutriTrackerBinding
import kotlin.math.roundToInt

class DayNutriTracker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        ViewDayNutriTrackerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupValue(value: Float, maxValue: Float?, nutriNameRes: Int, @StringRes unit: Int?) {
        // Setup text
        val font = getFont(R.font.antonio_bold)
        // A null maxValue compares against Float.MAX_VALUE, so a value without a limit is never
        // shown as over it.
        val color = getColor(
            when (value > maxValue ?: Float.MAX_VALUE) {
                true -> R.color.deep_orange_a400
                false -> R.color.grey_900
            }
        )

        with(binding.valueTv) {
            text = buildSpannedString {
                inSpans(
                    CustomTypefaceSpan(font),
                    ForegroundColorSpan(color)
                ) {
                    // Values are rounded to whole numbers, so value 120.4 with max 100 and unit
                    // grams reads "120/100" followed by the unit, in orange.
                    append(value.roundToInt().toString())
                }

                // The "/max" part is omitted for both a missing and a zero maximum.
                if (maxValue != null && maxValue != 0f) {
                    inSpans(
                        CustomTypefaceSpan(font),
                        ForegroundColorSpan(color)
                    ) {
                        append("/")
                    }
                    inSpans(
                        CustomTypefaceSpan(font),
                        ForegroundColorSpan(color)
                    ) {
                        append(maxValue.roundToInt().toString())
                    }
                }

                // The space is added even when there is no unit.
                append(" ")

                if (unit != null) {
                    inSpans(
                        CustomTypefaceSpan(font),
                        ForegroundColorSpan(color)
                    ) {
                        append(getString(unit))
                    }
                }

                append("\n")
                // The nutrient name goes on its own line with no font or color span.
                append(getString(nutriNameRes).toTitleCase())
            }
        }

        // Setup tracker
        with(binding.nutriTracker) {
            // Without a maximum the tracker receives 1 of 1. A zero maximum still reaches the
            // tracker as 0, although the text omits it.
            when (maxValue != null) {
                true -> {
                    this.value = value
                    this.maxValue = maxValue
                }
                false -> {
                    this.value = 1f
                    this.maxValue = 1f
                }
            }
        }
    }

    fun setupBackgroundColor(@ColorRes colorRes: Int) {
        binding.nutriTracker.setupBackgroundColor(colorRes)
    }

    fun setupIndicatorColor(@ColorRes colorRes: Int) {
        binding.nutriTracker.setupIndicatorColor(colorRes)
    }
}
