/*
 * Shows one nutrient as a borderless card with an icon, a name, a unit and a numeric value. The
 * value appears either in an editable input or in a read-only text view. The value setter writes
 * both widgets, so switching modes keeps them in step, while the getter and the enabled flag use
 * only the input.
 */
package com.velrodor.feature.addingredient.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.velrodor.R
import com.velrodor.base.extension.getDimen
import com.velrodor.databinding.ViewNutrientInputBinding

class NutrientInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    private val binding: ViewNutrientInputBinding = ViewNutrientInputBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        radius = getDimen(R.dimen.background_radius)
        cardElevation = 0.0f

        // Without XML attributes, the card keeps its default image, name, unit and tint. The
        // indices 0 to 3 must match the attribute positions in the NutrientInputView styleable. A
        // missing color reads as 0, which is a fully transparent tint.
        if (attributeSet != null) {
            val attr = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.NutrientInputView,
                0,
                0
            )

            setupImage(attr.getDrawable(1))
            setupName(attr.getString(2))
            setupUnit(attr.getString(3))
            setupBackgroundColor(attr.getColor(0, 0))

            // Returns the TypedArray for reuse, so it must not be read after this call.
            attr.recycle()
        }
    }

    fun setupImage(image: Drawable?) { binding.image.setImageDrawable(image) }

    fun setupName(name: String?) { binding.name.setText(name) }

    fun setupUnit(unit: String?) { binding.unit.setText(unit) }

    fun setupBackgroundColor(color: Int) { backgroundTintList = ColorStateList.valueOf(color) }

    fun setupValueAsTextView() {
        binding.input.visibility = GONE
        binding.textView.visibility = VISIBLE
    }

    fun setupValueAsEditTextView() {
        binding.input.visibility = VISIBLE
        binding.textView.visibility = GONE
    }

    var inputIsEnabled
        get() = binding.input.isEnabled
        set(value) {
            binding.input.isEnabled = value
        }

    /**
     * Empty or non-numeric text reads as 0. The setter drops the fraction, so setting 12.7 shows
     * "12" and reading back gives 12.0.
     */
    var value: Float
        get() = try { binding.input.text.toString().toFloat() } catch (_: Exception) { 0.0f }
        set(value) {
            binding.input.setText(value.toInt().toString())
            binding.textView.setText(value.toInt().toString())
        }
}
