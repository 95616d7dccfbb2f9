package com.velrodor.feature.signin.validation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * A [TextWatcher] that is responsible for ensuring no whitespace characters are able
 * to be entered into the [editText] this is attached to.
 */
class WhitespaceTextWatcher(private val editText: EditText) : TextWatcher {
    override fun afterTextChanged(e: Editable) {
        // replace() below fires this watcher again; detaching first avoids endless recursion.
        editText.removeTextChangedListener(this)
        // Rewrites the whole text, so pasted text is filtered too: "a b\tc" becomes "abc".
        e.replace(0, e.length, e.filterNot { it.isWhitespace() })
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
