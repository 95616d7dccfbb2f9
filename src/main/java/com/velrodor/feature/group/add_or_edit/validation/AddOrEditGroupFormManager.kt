/*
 * Binds the single group-name TextInputLayout to the shared FormManager machinery and adds helpers
 * for the edit case. init hands a map of input to layout to the base class together with the
 * update callback. populateInput and setupInputsAction later read the field back from the
 * inherited inputs map, and the ?. chains make them do nothing when no entry is found.
 */
package com.velrodor.feature.group.add_or_edit.validation

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.form.model.FormUpdate

/**
 * Manages the group name field of the add/edit group form.
 */
class AddOrEditGroupFormManager : FormManager<AddOrEditGroupInput>() {

    fun init(groupName: TextInputLayout, onUpdate: (FormUpdate<AddOrEditGroupInput>) -> Unit) {
        // Builds one entry per enum constant, and because the when has no else branch, adding a
        // constant to AddOrEditGroupInput stops compiling until it is mapped to a layout here.
        val map = AddOrEditGroupInput.values().associateWithTo(
            mutableMapOf()
        ) { input: AddOrEditGroupInput ->
            when (input) {
                AddOrEditGroupInput.GROUP_NAME -> groupName
            }
        }
        this.init(map, false, onUpdate)
    }

    fun populateInput(groupName: String) {
        this.inputs[AddOrEditGroupInput.GROUP_NAME]?.setInputText(groupName)
        // Focus is set only after the text is written, so the keyboard opens on the filled-in
        // name.
        setupFocus()
    }

    fun setupInputsAction(groupNameImeActionDone: () -> Unit) {
        inputs[AddOrEditGroupInput.GROUP_NAME]?.requireEditText()?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) groupNameImeActionDone()
            // Returning false leaves the action unconsumed, so the EditText's own handling of the
            // action still runs after the callback.
            false
        }
    }

    private fun setupFocus() {
        inputs[AddOrEditGroupInput.GROUP_NAME]?.setFocusAndShowKeyboard()
    }

}
