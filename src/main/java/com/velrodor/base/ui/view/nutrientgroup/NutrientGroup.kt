/*
 * Shows one Nutrients value as four text fields: calories as a plain integer, and fat, net carbs
 * and protein through formatWithTheGramUnit. Assigning nutrients stores the value and redraws the
 * fields at once.
 */
package com.velrodor.base.ui.view.nutrientgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.ui.view.nutrientgroup.model.Nutrients
import com.velrodor.databinding.ViewNutrientGroupBinding

class NutrientGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private val binding =
        ViewNutrientGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is declared before init so it already holds the all-zero value when init renders.
     * Kotlin runs property initializers and init blocks in source order.
     */
    private var _nutrients: Nutrients = Nutrients.empty()

    init {
        setNutrientsUi()
    }

    var nutrients: Nutrients
        get() = _nutrients
        set(value) {
            _nutrients = value
            setNutrientsUi()
        }

    private fun setNutrientsUi() {
        binding.apply {
            caloriesTextView.text = _nutrients.calories.toString()
            fatTextView.text = _nutrients.fat.formatWithTheGramUnit()
            netCarbsTextView.text = _nutrients.netCarbs.formatWithTheGramUnit()
            proteinTextView.text = _nutrients.protein.formatWithTheGramUnit()
        }
    }
}
