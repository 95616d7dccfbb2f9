/*
 * A vertical LinearLayout that shows a container image, a container name, a capacity label with a
 * unit, and a check mark. Assigning capacity or unit rewrites the capacity label. Toggling
 * isChecked shows or hides the check mark and dims the other children to half opacity when
 * unchecked. Taps on the capacity area are forwarded to onCapacityClickListener. The initial
 * values of capacity and unit don't go through their setters, so the label keeps its layout text
 * until one of them is first assigned.
 */
package com.velrodor.feature.water.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getString
import com.velrodor.databinding.ViewLiquidSelectorBinding

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class LiquidSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    var capacity: Float = 0f
        set(value) {
            field = value
            setupAmount()
        }

    var unit = getString(R.string.oz_unit)
        set(value) {
            // Skips the reformat when the same unit is assigned again.
            if (value != field) {
                field = value
                setupAmount()
            }
        }

    var onCapacityClickListener: (() -> Unit)? = null

    var defaultIsVisible: Boolean
        get() = binding.defaultTextView.visibility == View.VISIBLE
        set(value) {
            // INVISIBLE, not GONE, so the layout keeps its space and nothing shifts.
            binding.defaultTextView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    var isChecked: Boolean
        get() = binding.checkedImageView.visibility == View.VISIBLE
        set(value) {
            // Opacity is changed inside the branch as a side effect, so the dimming always tracks
            // the check-mark state.
            binding.checkedImageView.visibility = if (value) {
                setOpacity(1f)
                View.VISIBLE
            } else {
                setOpacity(0.5f)
                View.INVISIBLE
            }
        }

    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * LinearLayout.
     */
    private val binding = ViewLiquidSelectorBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setupPadding()
        setupListeners()
    }

    fun setupContainerImage(@DrawableRes imageResource: Int) {
        binding.containerImage.setImageResource(imageResource)
    }

    fun setupContainerName(name: String) {
        binding.containerNameTextView.text = name
    }

    private fun setupAmount() {
        // Always one decimal digit, with US symbols so the separator stays a dot. For example,
        // capacity 8f with unit "oz" gives "8.0 oz", and 1.26f gives "1.3 oz".
        val string = "${DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(capacity)} $unit"

        binding.capacityTextView.text = string
    }

    private fun setupPadding() {
        val padding = getDimenPixel(R.dimen.margin_6)
        setPadding(padding, padding, padding, padding)
    }

    private fun setupListeners() {
        // Only the capacity area is clickable, and a click does nothing while no listener is set.
        binding.capacityLayout.setOnClickListener {
            onCapacityClickListener?.invoke()
        }
    }

    /**
     * The check mark itself is not faded here, because it is hidden whenever the lower value
     * applies.
     */
    private fun setOpacity(value: Float) {
        binding.arrowDown.alpha = value
        binding.arrowUp.alpha = value
        binding.capacityTextView.alpha = value
        binding.containerNameTextView.alpha = value
        binding.containerImage.alpha = value
    }
}
