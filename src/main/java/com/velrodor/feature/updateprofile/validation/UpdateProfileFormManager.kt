/*
 * Binds the three profile TextInputLayouts to UpdateProfileInput keys and drives them from outside
 * the views. init must run first: it hands the key-to-view map to the base FormManager.
 * populateInput and setupInputsAction then look fields up through inputs, and their safe calls
 * quietly skip any key that has no view. populateInput fills all three fields and then moves focus
 * to first name.
 */
package com.velrodor.feature.updateprofile.validation

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.form.model.FormUpdate

/**
 * 用户信息更新表单管理器
 * 用于接管views表单状态和[UpdateProfileInput]之间的管理控制
 */
class UpdateProfileFormManager : FormManager<UpdateProfileInput>() {

    fun init(
        email: TextInputLayout,
        firstName: TextInputLayout,
        lastName: TextInputLayout,
        onUpdate: (formUpdate: FormUpdate<UpdateProfileInput>) -> Unit
    ) {
        // Every enum value gets a view because the when is exhaustive, so adding an
        // UpdateProfileInput constant forces a new branch here.
        val input = UpdateProfileInput.values().associateWith { update ->
            when (update) {
                UpdateProfileInput.EMAIL -> email
                UpdateProfileInput.FIRST_NAME -> firstName
                UpdateProfileInput.LAST_NAME -> lastName
            }
        }
        init(input, false, onUpdate)
    }

    fun populateInput(
        email: String,
        firstName: String,
        lastName: String
    ) {
        inputs[UpdateProfileInput.EMAIL]?.setInputText(email)
        inputs[UpdateProfileInput.FIRST_NAME]?.setInputText(firstName)
        inputs[UpdateProfileInput.LAST_NAME]?.setInputText(lastName)

        // Focus is set after the text, so the keyboard opens on first name with its value already
        // filled in.
        setupFocus()
    }

    fun setupInputsAction(lastNameImeActionDone: () -> Unit) {
        inputs[UpdateProfileInput.LAST_NAME]?.requireEditText()?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                lastNameImeActionDone.invoke()
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs after the callback.
            false
        }
    }

    private fun setupFocus() {
        inputs[UpdateProfileInput.FIRST_NAME]?.setFocusAndShowKeyboard()
    }
}
