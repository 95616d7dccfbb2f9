/*
 * Binds the recipe form's views, which FormManager keeps in inputs keyed by CustomizeRecipeInput,
 * to data and focus behaviour. populateInput pushes a saved input model into the text fields.
 * otherInputConfig wires one ingredient-entry row so that picking a suggestion carries focus
 * forward and name edits flow out through a callback. The fields must be registered in inputs
 * before populateInput runs, or they stay blank.
 */
package com.velrodor.feature.customize_meal.recipe.validation

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.addTextChangedListener
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager

class CustomizeRecipeFormManager : FormManager<CustomizeRecipeInput>() {

    /**
     * Each input model string goes into the view registered under its key. A key with no
     * registered view yields null, and that field is skipped silently. The snack field reads
     * snacksPrepInstructions.
     */
    fun populateInput(inputModel: CustomizeRecipeInputModel) {
        (inputs[CustomizeRecipeInput.NAME] as TextInputLayout?)?.setInputText(inputModel.name)
        (inputs[CustomizeRecipeInput.DESCRIPTION] as TextInputLayout?)?.setInputText(inputModel.description)
        (inputs[CustomizeRecipeInput.PREP_TIME] as TextInputLayout?)?.setInputText(inputModel.prepTime)
        (inputs[CustomizeRecipeInput.COOK_TIME] as TextInputLayout?)?.setInputText(inputModel.cookTime)
        (inputs[CustomizeRecipeInput.TOTAL_TIME] as TextInputLayout?)?.setInputText(inputModel.totalTime)
        (inputs[CustomizeRecipeInput.OF_SERVINGS] as TextInputLayout?)?.setInputText(inputModel.ofServings)
        (inputs[CustomizeRecipeInput.SERVING_SIZE] as TextInputLayout?)?.setInputText(inputModel.servingSize)
        (inputs[CustomizeRecipeInput.BREAKFAST_PREP_INSTRUCTIONS] as TextInputLayout?)?.setInputText(
            inputModel.breakfastPrepInstructions
        )
        (inputs[CustomizeRecipeInput.LUNCH_PREP_INSTRUCTIONS] as TextInputLayout?)?.setInputText(
            inputModel.lunchPrepInstructions
        )
        (inputs[CustomizeRecipeInput.DINNER_PREP_INSTRUCTIONS] as TextInputLayout?)?.setInputText(
            inputModel.dinnerPrepInstructions
        )
        (inputs[CustomizeRecipeInput.SNACK_PREP_INSTRUCTIONS] as TextInputLayout?)?.setInputText(
            inputModel.snacksPrepInstructions
        )
    }

    /**
     * None of these views are added to inputs, so populateInput never fills this row. The setOn
     * listeners replace any earlier ones on the same views if this is called again.
     */
    fun otherInputConfig(
        name: TextInputLayout,
        nameEditText: AutoCompleteTextView,
        amount: TextInputLayout,
        unitsEditText: AutoCompleteTextView,
        notes: TextInputLayout,
        onNameUpdated: (String) -> Unit
    ) {
        name.addTextChangedListener {
            // Null editable text is dropped, so onNameUpdated gets a string on every non-null
            // edit, possibly an empty one.
            it?.toString()?.let { s ->
                onNameUpdated(s)
            }
        }
        // Picking a suggested name moves focus on to the amount field
        nameEditText.setOnItemClickListener { _, _, _, _ ->
            amount.requestFocus()
        }
        // AutoCompleteTextView normally waits for typed characters before suggesting, so the unit
        // list is opened as soon as the field gains focus.
        unitsEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                unitsEditText.showDropDown()
            }
        }
        // Choosing a unit moves the user on to notes, just as choosing a name moves them on to
        // amount.
        unitsEditText.setOnItemClickListener { _, _, _, _ ->
            notes.requestFocus()
        }
    }
}
