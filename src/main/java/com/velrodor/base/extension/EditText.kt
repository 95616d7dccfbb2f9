/*
 * Helpers for EditText focus, keyboard and cursor handling, plus textChanges, which turns
 * TextWatcher callbacks into a Flow that first emits the current text and removes its watcher when
 * collection ends.
 */
package com.velrodor.base.extension

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

fun EditText.setFocusAndShowKeyboard() {
    this.requestFocus()
    // The keyboard request is posted 100 ms later so that it runs after requestFocus has been
    // handled.
    this.postDelayed(
        {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 0)
        }, 100
    )
}

fun EditText.setCursorToEnd() = this.setSelection(this.text.length)

fun EditText.manualFocusForward(nextFocusView: View) {
    this.setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_GO ||
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            nextFocusView.requestFocus()
            // Returning true consumes the action, so the default IME handling is skipped. The
            // event is null for soft-keyboard actions, hence the ?. on the Enter check.
            true
        } else false
    }
}

fun EditText.textChanges(): Flow<CharSequence> {
    return callbackFlow {
        val listener = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // trySend never suspends. If the flow's buffer is full, the text is dropped rather
                // than blocking the UI thread.
                trySend(s)
            }

            override fun afterTextChanged(s: Editable) {}
        }
        addTextChangedListener(listener)
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }

}
