/*
 * Fills and wires up the add-ingredient form fields, looked up by AddIngredientInput in the inputs
 * map inherited from FormManager. populateInput copies an existing ingredient into the fields.
 * otherInputConfig attaches listeners: it passes non-null name text to onNameUpdated, and it moves
 * focus from name to amount and from units to notes when a dropdown item is picked.
 */
package com.velrodor.feature.addingredient.validation

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.addTextChangedListener
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.ui.delegates.ingredient.UiIngredient

class AddIngredientFormManager : FormManager<AddIngredientInput>() {
    fun populateInput(ingredient: UiIngredient) {
        // Fields not registered in inputs are skipped by the safe call.
        inputs[AddIngredientInput.NAME]?.setInputText(ingredient.name)
        inputs[AddIngredientInput.AMOUNT]?.setInputText(ingredient.amount.toString())
        inputs[AddIngredientInput.UNITS]?.setInputText(ingredient.unit)
        // A null note is shown as an empty field.
        inputs[AddIngredientInput.NOTES]?.setInputText(ingredient.note ?: "")
    }

    fun otherInputConfig(
        name: TextInputLayout,
        nameEditText: AutoCompleteTextView,
        amount: TextInputLayout,
        unitsEditText: AutoCompleteTextView,
        notes: TextInputLayout,
        onNameUpdated: (String) -> Unit,
    ) {
        name.addTextChangedListener {
            val nameString = it?.toString()
            nameString?.let(onNameUpdated)
        }
        nameEditText.setOnItemClickListener { parent, view, position, id ->
            amount.requestFocus()
        }
        // Gaining focus opens the unit suggestions before anything is typed.
        unitsEditText.setOnFocusChangeListener { view, focus ->
            if (focus) {
                unitsEditText.showDropDown()
            }
        }
        unitsEditText.setOnItemClickListener { parent, view, position, id ->
            notes.requestFocus()
        }
    }

}
