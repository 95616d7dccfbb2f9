/*
 * Wraps a circular progress indicator that shows how far a tracked value has reached toward a
 * maximum. Setting either value or maxValue recomputes the indicator progress as a whole
 * percentage from the new number and the other current one, so the two can be set in any order.
 * The size comes from XML at construction, and the colors are set afterwards through the setup
 * methods, each of which resolves a color resource.
 */
package com.velrodor.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.databinding.ViewNutriTrackerBinding
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A custom View that displays a single nutritional product.
 */
class NutriTracker @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewNutriTrackerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The value of the current tracked product.
     */
    var value: Float = 0F
        set(newValue) {
            binding.circularProgressIndicator.progress = calculateProgress(newValue, maxValue)
            field = newValue
        }

    /**
     * The max value of the current tracked product.
     */
    var maxValue: Float = 0F
        set(newMaxValue) {
            binding.circularProgressIndicator.progress = calculateProgress(value, newMaxValue)
            field = newMaxValue
        }

    init {
        // This runs even when the attribute set is null; index 0 gives the indicator size in
        // pixels, falls back to the recipe details dimension, and the typed array is recycled
        // after use.
        context.obtainStyledAttributes(attributeSet, R.styleable.NutriTracker, 0, 0)
            .apply {
                setupSize(
                    getDimensionPixelSize(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.recipe_details_nutri_tracker_size)
                    )
                )
            }
            .recycle()
    }

    fun setupBackgroundColor(@ColorRes colorRes: Int) {
        binding.circularProgressIndicator
            .setBackgroundTintList(ColorStateList.valueOf(this.getColor(colorRes)))
    }

    fun setupIndicatorColor(@ColorRes colorRes: Int) {
        binding.circularProgressIndicator.setIndicatorColor(this.getColor(colorRes))
    }

    fun setupTrackColor(@ColorRes colorRes: Int) {
        binding.circularProgressIndicator.trackColor = this.getColor(colorRes)
    }

    private fun setupSize(size: Int) {
        binding.circularProgressIndicator.indicatorSize = size
    }

    /**
     * The value is rounded before the division and the max is floored at 1, so 12.6 of 50 gives 13
     * / 50 * 100 = 26, and a max of 0 with a value of 3 gives 300.
     */
    private fun calculateProgress(value: Float, maxValue: Float): Int {
        val validMax = max(maxValue, 1F)
        return ((value.roundToInt() / validMax) * 100).roundToInt()
    }
}
