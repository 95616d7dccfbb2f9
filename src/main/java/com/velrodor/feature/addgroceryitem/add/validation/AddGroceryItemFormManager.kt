/*
 * Sets up the add-item form's inputs. It passes focus-moving callbacks to addClearMode for the
 * name and unit layouts, and it calls onFocus when the unit or category auto-complete field gets
 * focus.
 */
package com.velrodor.feature.addgroceryitem.add.validation

import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.addClearMode
import com.velrodor.base.extension.requireAutoComplete
import com.velrodor.base.form.FormManager

internal class AddGroceryItemFormManager : FormManager<AddGroceryItemInput>() {

    fun configInputs(
        name: TextInputLayout,
        amount: TextInputLayout,
        unit: TextInputLayout,
        category: TextInputLayout,
        onFocus: () -> Unit
    ) {
        // Only the name field passes fieldIsEmpty = false; the unit field keeps the default. The
        // callback moves focus on to the amount field.
        name.addClearMode(fieldIsEmpty = false) { amount.requestFocus() }
        unit.addClearMode { category.requestFocus() }
        // A view holds one focus listener, so this call replaces any listener set earlier. onFocus
        // runs only when focus is gained, not when it is lost.
        unit.requireAutoComplete().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) onFocus()
        }
        category.requireAutoComplete().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) onFocus()
        }
    }
}
