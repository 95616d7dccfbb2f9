/*
 * Compound view that inflates a row with a name label, icon, gram unit and numeric input, and
 * exposes the typed amount as a Double. When inflated from XML, init reads four styled attributes
 * and applies them through the same public setters callers use, then installs the default input
 * filters. setMaxLength later replaces those filters wholesale, and setValue and value convert
 * between the input text and numbers.
 */
package com.velrodor.base.ui.view.nutritienteditor

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.util.RangeFilter
import com.velrodor.databinding.ViewNutrientEditorBinding

class NutrientEditor @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        private const val MAX_INPUT_VALUE = Double.MAX_VALUE
        private const val MIN_INPUT_VALUE = 1.0
        private const val MAX_INPUT_LENGTH = 3
    }

    /**
     * Parses the current text each time; empty or non-numeric text such as "" or "-" throws, and
     * the catch turns that into 0.0.
     */
    val value: Double
        get() = try {
            binding.input.requireEditText().text.toString().toDouble()
        } catch (e: Exception) {
            0.0
        }

    /**
     * Declared before the init block because property initializers and init run in declaration
     * order, and init's setters use binding.
     */
    private val binding = ViewNutrientEditorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setName(value: String) {
        binding.name.text = value.toTitleCase()
    }

    fun setIcon(drawable: Drawable?) {
        binding.image.apply {
            // The tint is applied to the passed drawable itself; a null drawable skips tinting and
            // clears the image.
            drawable?.setTint(this@NutrientEditor.getColor(R.color.grey_800))
            setImageDrawable(drawable)
        }
    }

    fun setGramUnitVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the unit's space, so the input does not shift when the
        // unit is hidden.
        binding.gramUnit.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setBackgroundVisibility(isVisible: Boolean) {
        // Both branches load the same rounded shape and differ only in tint: primary light when
        // visible, white otherwise.
        background = if (isVisible) {
            getDrawable(R.drawable.background_rounded_6dp).apply {
                setTint(getColor(R.color.colorPrimaryLight))
            }
        } else {
            getDrawable(R.drawable.background_rounded_6dp).apply {
                setTint(getColor(R.color.white))
            }
        }
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces the whole filter array, so the three-character default from setupInput is
        // dropped while the same range filter is kept.
        binding.input.requireEditText().filters = arrayOf(InputFilter.LengthFilter(maxLength), RangeFilter(MIN_INPUT_VALUE, MAX_INPUT_VALUE))
    }

    fun setValue(value: Double) {
        // Truncates toward zero before display, so 12.9 is shown as "12".
        binding.input.requireEditText().setText(value.toInt().toString())
    }

    init {
        // Attributes are read only when an AttributeSet is given; without one, setupInput is never
        // called and the input has no filters until setMaxLength.
        attributeSet?.let {
            context.obtainStyledAttributes(it, R.styleable.NutrientEditor, 0, 0).apply {

                // Indices into R.styleable.NutrientEditor
                val isGramUnitVisible = getBoolean(3, true)
                // A missing name becomes an empty string, and both boolean attributes default to
                // true.
                val nutrientName = getString(2) ?: ""
                val icon = getDrawable(1)
                val isBackgroundVisible = getBoolean(0, true)

                setName(nutrientName)
                setIcon(icon)
                setGramUnitVisibility(isGramUnitVisible)
                setBackgroundVisibility(isBackgroundVisible)

                setupInput()

                // Returns the TypedArray for reuse, so it must come after the last read.
                recycle()
            }
        }
    }

    private fun setupInput() {
        // Default limits: at most three characters, and the range filter bounded from
        // MIN_INPUT_VALUE upward.
        binding.input.requireEditText().filters = arrayOf(InputFilter.LengthFilter(MAX_INPUT_LENGTH), RangeFilter(MIN_INPUT_VALUE, MAX_INPUT_VALUE))
    }
}
