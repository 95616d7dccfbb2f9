/*
 * Stacks seven nutrient cards vertically and drives them as one editor. The nutrients property
 * maps a Nutrients object onto the cards and reads it back. The other members switch all cards
 * together between editable and read-only display, or between enabled and disabled input. Values
 * read back are never null, since each card returns 0 for text it cannot parse.
 */
package com.velrodor.feature.addingredient.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velrodor.databinding.ViewNutrientsEditorBinding

class NutrientsEditorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewNutrientsEditorBinding = ViewNutrientsEditorBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    var nutrients
        get() = getNutrientsFromInputs()
        set(value) {
            setupNutrientsInputs(value)
        }

    /**
     * Reports only the calories card's state, which matches the others as long as enabling goes
     * through this setter.
     */
    var inputsAreEnabled
        get() = binding.calories.inputIsEnabled
        set(value) {
            setupNutrientsEnabledMode(value)
        }

    /**
     * Reads each card's input, so the result reflects user edits. A card given 12.7 earlier
     * reports 12.0, because its setter drops the fraction.
     */
    private fun getNutrientsFromInputs() = Nutrients(
        calories = binding.calories.value,
        netCarbs = binding.netCarbs.value,
        fat = binding.fat.value,
        protein = binding.protein.value,
        totalCarbs = binding.totalCarbs.value,
        fiber = binding.fiber.value,
        sugar = binding.sugar.value
    )

    /**
     * Null amounts are shown as 0, so a Nutrients with null fat reads back with fat 0 instead of
     * null.
     */
    private fun setupNutrientsInputs(nutrients: Nutrients) {
        binding.calories.value = nutrients.calories ?: 0f
        binding.netCarbs.value = nutrients.netCarbs ?: 0f
        binding.fat.value = nutrients.fat ?: 0f
        binding.protein.value = nutrients.protein ?: 0f
        binding.totalCarbs.value = nutrients.totalCarbs ?: 0f
        binding.fiber.value = nutrients.fiber ?: 0f
        binding.sugar.value = nutrients.sugar ?: 0f
    }

    private fun setupNutrientsEnabledMode(value: Boolean) {
        binding.calories.inputIsEnabled = value
        binding.netCarbs.inputIsEnabled = value
        binding.fat.inputIsEnabled = value
        binding.protein.inputIsEnabled = value
        binding.totalCarbs.inputIsEnabled = value
        binding.fiber.inputIsEnabled = value
        binding.sugar.inputIsEnabled = value
    }

    /**
     * Only swaps visibility: each card keeps the same number in both widgets, and nutrients still
     * reads the hidden inputs.
     */
    fun setNutrientsAsText() {
        binding.calories.setupValueAsTextView()
        binding.netCarbs.setupValueAsTextView()
        binding.fat.setupValueAsTextView()
        binding.protein.setupValueAsTextView()
        binding.totalCarbs.setupValueAsTextView()
        binding.fiber.setupValueAsTextView()
        binding.sugar.setupValueAsTextView()
    }

    fun setNutrientsAsInputs() {
        binding.calories.setupValueAsEditTextView()
        binding.netCarbs.setupValueAsEditTextView()
        binding.fat.setupValueAsEditTextView()
        binding.protein.setupValueAsEditTextView()
        binding.totalCarbs.setupValueAsEditTextView()
        binding.fiber.setupValueAsEditTextView()
        binding.sugar.setupValueAsEditTextView()
    }
}
