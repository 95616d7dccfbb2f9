/*
 * Sets up the add-step form's single notes field: its keyboard action becomes Done, and
 * populateInputs fills it with an existing step's text.
 */
package com.velrodor.feature.addstep.validation

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.feature.addstep.model.AddedStep

class AddStepFormManager : FormManager<AddStepInput>() {

    fun otherInputConfig(notes: TextInputLayout){
        notes.requireEditText().imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun populateInputs(step: AddedStep) {
        val notes = inputs[AddStepInput.NOTES]
        // Does nothing when no NOTES input is registered in inputs.
        notes?.setInputText(step.step)
    }

}
