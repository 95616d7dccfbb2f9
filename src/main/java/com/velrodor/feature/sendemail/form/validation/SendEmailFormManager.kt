/*
 * Wires the email TextInputLayout into the generic FormManager through initForm, and populateInput
 * later writes text into the inherited inputs map.
 */
package com.velrodor.feature.sendemail.form.validation

import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.form.model.FormUpdate

class SendEmailFormManager : FormManager<SendEmailInput>() {

    fun initForm(
        email: TextInputLayout,
        onUpdate: (FormUpdate<SendEmailInput>) -> Unit
    ) {
        val inputMap = mutableMapOf<SendEmailInput, TextInputLayout>().apply {
            // A new SendEmailInput constant needs its own branch here, or its field is left out of
            // the map.
            SendEmailInput.values().forEach {
                when (it) {
                    SendEmailInput.EMAIL -> put(it, email)
                }
            }
        }
        init(inputMap, false, onUpdate)
    }

    fun populateInput(
        email: String,
    ) {
        // Does nothing if inputs has no EMAIL entry.
        inputs[SendEmailInput.EMAIL]?.setInputText(email)
    }
}
