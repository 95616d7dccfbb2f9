/*
 * Drives the meal prep edit form's text inputs, keyed by MealPrepEditInput: setVisibility shows
 * the fields for the given meal types and hides the rest, and populateInputs fills those fields
 * with stored content and a line filter. Both work only on inputs already held in the inputs map
 * inherited from FormManager.
 */
package com.velrodor.feature.mealprepedit.form

import android.text.InputFilter
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.util.input.LineNumberedInputFilter
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrepContent

class MealPrepEditFormManager : FormManager<MealPrepEditInput>() {

    fun setVisibility(types: List<MealType>) {
        // Each meal type maps to the input of the same name; a duplicate type is harmless because
        // the list only feeds a membership check.
        val displayedInputs = types.map { menuType ->
            when (menuType) {
                MealType.BREAKFAST -> MealPrepEditInput.BREAKFAST
                MealType.LUNCH -> MealPrepEditInput.LUNCH
                MealType.DINNER -> MealPrepEditInput.DINNER
                MealType.SNACKS -> MealPrepEditInput.SNACKS
            }
        }
        // Every registered input is set, because the split runs over registered keys rather than
        // over types: for [LUNCH, DINNER], LUNCH and DINNER become VISIBLE and BREAKFAST and
        // SNACKS become GONE, and an empty list hides all four.
        val (visible, invisible) = this.inputs.keys.partition { it in displayedInputs }
        visible.forEach { menuInput ->
            inputs[menuInput]?.visibility = View.VISIBLE
        }
        invisible.forEach { menuInput ->
            inputs[menuInput]?.visibility = View.GONE
        }
    }

    /**
     * Only the listed meal types are touched; inputs for other types keep their text and filters.
     */
    fun populateInputs(types: List<MealType>, prep: UiCreateMealPrepContent) {
        types.forEach { menuType ->
            when (menuType) {
                MealType.BREAKFAST -> inputs[MealPrepEditInput.BREAKFAST]?.apply {
                    inputs[MealPrepEditInput.BREAKFAST]?.setInputText(prep.breakfast.content)
                }.let {
                    // A fresh array replaces any earlier filters, leaving one
                    // LineNumberedInputFilter built from this meal's lines.
                    inputs[MealPrepEditInput.BREAKFAST]?.requireEditText()?.filters = arrayOf(LineNumberedInputFilter(prep.breakfast.lines))
                }
                MealType.LUNCH -> inputs[MealPrepEditInput.LUNCH]?.apply {
                    inputs[MealPrepEditInput.LUNCH]?.setInputText(prep.lunch.content)
                }.let {
                    inputs[MealPrepEditInput.LUNCH]?.requireEditText()?.filters = arrayOf(LineNumberedInputFilter(prep.lunch.lines))
                }
                MealType.DINNER -> inputs[MealPrepEditInput.DINNER]?.apply {
                    inputs[MealPrepEditInput.DINNER]?.setInputText(prep.dinner.content)
                }.let {
                    inputs[MealPrepEditInput.DINNER]?.requireEditText()?.filters = arrayOf(LineNumberedInputFilter(prep.dinner.lines))
                }
                MealType.SNACKS -> inputs[MealPrepEditInput.SNACKS]?.apply {
                    inputs[MealPrepEditInput.SNACKS]?.setInputText(prep.snacks.content)
                }.let {
                    inputs[MealPrepEditInput.SNACKS]?.requireEditText()?.filters = arrayOf(LineNumberedInputFilter(prep.snacks.lines))
                }
            }
        }
    }
}
