/*
 * Fills and wires the food form's views, which the base FormManager keeps in its inputs map keyed
 * by CustomizeFoodInput. populateInput writes text into whichever fields are registered.
 * otherInputConfig attaches listeners for name edits, the unit dropdown and moving focus to notes.
 */
package com.velrodor.feature.customize_meal.food.validation

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.addTextChangedListener
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager

class CustomizeFoodFormManager : FormManager<CustomizeFoodInput>() {

    /**
     * A field absent from inputs gives null and is skipped; note defaults to an empty string, so
     * omitting it clears the notes field.
     */
    fun populateInput(
        name: String,
        amount: String,
        unit: String,
        note: String = "",
    ) {
        (inputs[CustomizeFoodInput.NAME] as TextInputLayout?)?.setInputText(name)
        (inputs[CustomizeFoodInput.AMOUNT] as TextInputLayout?)?.setInputText(amount)
        (inputs[CustomizeFoodInput.UNITS] as TextInputLayout?)?.setInputText(unit)
        (inputs[CustomizeFoodInput.NOTES] as TextInputLayout?)?.setInputText(note)
    }

    fun otherInputConfig(
        name: TextInputLayout,
        unitsEditText: AutoCompleteTextView,
        notes: TextInputLayout,
        onNameUpdated: (String) -> Unit,
    ) {
        // Null text is ignored, so onNameUpdated only receives actual strings.
        name.addTextChangedListener { text ->
            text?.let { onNameUpdated(it.toString()) }
        }
        // Showing the dropdown on focus lets a unit be picked without typing.
        unitsEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) unitsEditText.showDropDown()
        }
        // Choosing a unit hands focus straight to the notes field.
        unitsEditText.setOnItemClickListener { _, _, _, _ ->
            notes.requestFocus()
        }
    }

}
