/*
 * Extension helpers for a Material TextInputLayout that work through its inner EditText.
 * requireEditText() and requireAutoComplete() throw IllegalStateException when the expected child
 * is missing, and every other helper depends on them. addClearMode switches the end icon between
 * clear and drop-down states as text is chosen or cleared. setFocusAndShowKeyboard focuses the
 * field, moves the cursor, opens the soft keyboard and requests focus again later.
 */
package com.velrodor.base.extension

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout
import com.velrodor.R

// -- CLEAR ERROR ----------------------------------------------------------------- //

fun TextInputLayout.clearErrorOnTyping() {
    // Each call adds another watcher; calling it repeatedly stacks watchers rather than replacing
    // one.
    addTextChangedListener(
        afterTextChanged = {
            clearError()
        }
    )
}

fun TextInputLayout.clearError() {
    error = null
    // Clearing the message and disabling the error together hide the error state, not just its
    // text.
    isErrorEnabled = false
}

// -- CURSOR ---------------------------------------------------------------------- //

fun TextInputLayout.setCursorToEnd() {
    // Moves the cursor after the last character of the current text.
    requireEditText().setSelection(getInputText().length)
}

// -- AUTOCOMPLETE ---------------------------------------------------------------- //

fun TextInputLayout.requireEditText(): EditText {
    return editText ?: throw IllegalStateException("TextInputLayout $this does not have EditText.")
}

fun TextInputLayout.requireAutoComplete(): AutoCompleteTextView {
    // A plain EditText fails the safe cast and throws as well.
    return (editText as? AutoCompleteTextView) ?: throw IllegalStateException("TextInputLayout $this does not have AutoCompleteTextView.")
}

// -- INPUT TEXT ------------------------------------------------------------------ //

fun TextInputLayout.getInputText(): String {
    return requireEditText().text.toString()
}

fun TextInputLayout.setInputText(value:String){
    requireEditText().setText(value)
}

/**
 * Property form of getInputText/setInputText.
 */
var TextInputLayout.inputText: String
    @JvmName("inputText") get() = getInputText()
    @JvmName("inputText") set(value) = setInputText(value)

// -- TEXT LISTENER --------------------------------------------------------------- //

fun TextInputLayout.addTextChangedListener(
    beforeTextChanged: (CharSequence, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (Editable) -> Unit = { }
) {
    // The default lambdas do nothing, so callers pass only the callbacks they need.
    requireEditText().addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            afterTextChanged.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeTextChanged.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s, start, before, count)
        }
    })
}

// -- CLEAR MODE ------------------------------------------------------------------ //

fun TextInputLayout.addClearMode(fieldIsEmpty : Boolean = true, onItemClickAction : (()->Unit) ?= null) {
    // Both drawables are loaded once per call and shared by the nested setters below.
    val clearIcon = getDrawable(R.drawable.ic_clear_edit_text)
    val dropDownIcon = getDrawable(R.drawable.ic_drop_down)

    fun setClearIcon(){
        endIconDrawable = clearIcon
    }

    fun setDropDownIcon(){
        endIconDrawable = dropDownIcon
    }

    // The starting icon follows the caller's flag, not the field's actual text.
    if (fieldIsEmpty) setDropDownIcon() else setClearIcon()

    // This replaces any item click listener already set on the AutoCompleteTextView.
    requireAutoComplete().setOnItemClickListener { _, _, _, _ ->
        setClearIcon()
        onItemClickAction?.invoke()
    }

    this.setEndIconOnClickListener {
        this.requestFocus()
        // With text present, a click clears it and restores the drop-down icon; with no text, it
        // opens the suggestion list instead.
        if (requireAutoComplete().text.isNotEmpty()) {
            requireAutoComplete().text.clear()
            setDropDownIcon()
        } else {
            requireAutoComplete().showDropDown()
        }
    }
}

// -- FOCUS & KEYBOARD ------------------------------------------------------------ //

/**
 * Ustawia focus w danym polu i automatycznie pokazuje klawiaturę
 */
fun TextInputLayout.setFocusAndShowKeyboard() {
    requireEditText().apply {
        requestFocus()
        // This calls the TextInputLayout extension on the outer receiver, so the cursor moves to
        // the end of the same EditText.
        setCursorToEnd()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

        // Ponowne ustawienie focusu z opóźnieniem
        postDelayed({
            // Only focus is requested again; the keyboard is not shown a second time.
            requestFocus()
        }, 100)
    }
}
