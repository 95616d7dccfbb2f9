/*
 * Shows one nutrient as a card with a title, the rounded value with its unit, the percentage of
 * the maximum, an amount left or over, and a NutriTracker ring. setupValue fills all of these in
 * one call, while the title and colors are set separately and passed on to the child views. The
 * divider and the tracker group are shown or hidden through the two visibility properties.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.databinding.ViewNutriTrackerCardBinding
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A custom View that displays a single nutritional product.
 */
class NutriTrackerCard @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
            ViewNutriTrackerCardBinding.inflate(LayoutInflater.from(context), this, true)

    var dividerIsVisible: Boolean
        get() = binding.divider.isVisible
        set(isVisible) {
            binding.divider.isVisible = isVisible
        }

    var nutriTrackerIsVisible: Boolean
        get() = binding.trackerGroup.isVisible
        set(value) {
            binding.trackerGroup.isVisible = value
        }

    /**
     * Displays the value, percentage, amount left and progress of the selected indicator.
     *
     * @param value is the value of the selected indicator.
     * @param maxValue is the max value of the selected indicator.
     * @param unit is the unit to display. If no value is provided, then it does not render.
     */
    fun setupValue(value: Float, maxValue: Float?, unit: String?) {
        // A null max or one below 1 counts as 1, so percent becomes the rounded value times 100;
        // with a value of 40.4 and a max of 80 it is 40 / 80 * 100 = 50.
        val validMax = max(maxValue?: 0F, 1F)
        val percent = ((value.roundToInt() / validMax) * 100).roundToInt()
        binding.valueTv.text = buildSpannedString {
            append("${value.roundToInt()}")
            append(" ")
            // With a unit the text ends in a trailing space, as in "40 g "; without one it is "40
            // ".
            append(if(unit != null) "$unit " else "")
        }

        binding.percentTv.text = buildSpannedString {
            append("$percent")
            append("%")
        }

        binding.leftToEatTv.setupLeftToEat(value, maxValue, unit)

        binding.nutriTracker
            .apply {
                this.value = value
                // A null max leaves the ring's previous max in place, and the track color is reset
                // to white on every call.
                maxValue?.let { this.maxValue = it }
            }
            .setupTrackColor(R.color.white)
    }

    fun setupTitle(@StringRes stringRes: Int) {
        binding.titleTv.text = this.getString(stringRes).toTitleCase()
    }

    fun setupIndicatorColor(@ColorRes colorRes: Int) {
        binding.nutriTracker.setupIndicatorColor(colorRes)
    }

    fun setupBackgroundColor(@ColorRes colorRes: Int) {
        binding.nutriTracker.setupBackgroundColor(colorRes)
    }

    private fun MaterialTextView.setupLeftToEat(value: Float, maxValue: Float?, unit: String?) {
        // Without a max, the text and its color keep whatever an earlier call set.
        if (maxValue == null) return
        // The difference uses the unrounded numbers, so a value of 95 against a max of 80 gives
        // -15, shown as "15 g over" in orange. A value of 79.8 against 80 still counts as left and
        // shows "0 g left", and an exact match clears the text but keeps the previous color.
        val leftToEatValue = maxValue - value
        this.text = when {
            leftToEatValue > 0 -> {
                this.setTextColor(this.getColor(R.color.grey_500))
                getLeftToEatText(leftToEatValue, unit, this.getString(R.string.left))
            }
            leftToEatValue < 0 -> {
                this.setTextColor(this.getColor(R.color.deep_orange_a400))
                getLeftToEatText(leftToEatValue, unit, this.getString(R.string.over))
            }
            else -> ""
        }
    }

    private fun getLeftToEatText(
            leftToEatValue: Float,
            unit: String?,
            indicatorText: String
    ): SpannedString {
        return buildSpannedString {
            append("${abs(leftToEatValue.roundToInt())}")
            append(" ")
            append(if(unit != null) "$unit " else "")
            // Locale.US keeps the lowercasing independent of the device locale.
            append("${indicatorText.lowercase(Locale.US)}")
        }
    }
}
