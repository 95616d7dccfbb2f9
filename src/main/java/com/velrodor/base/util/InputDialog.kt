/*
 * Builds and shows a Material alert dialog with the app's alert style, wrapping a text field the
 * caller supplies and returning its text through a callback.
 */
package com.velrodor.base.util

import android.content.Context
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R

/**
 * Shows a dialog around the given field. The positive button passes the field's text, as typed,
 * to onPositiveButtonClicked; the negative button only closes the dialog.
 */
fun Context.showInputDialog(
    view: EditText,
    title: String,
    positiveTitle: String,
    negativeTitle: String,
    message: String? = null,
    onPositiveButtonClicked: (String) -> Unit
) {
    // The field becomes the dialog's content view, so it must not already sit in another parent,
    // since Android lets a view have only one; a null message leaves the message area empty.
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setView(view)
        .setPositiveButton(positiveTitle) { _, _ -> onPositiveButtonClicked(view.text.toString()) }
        .setNegativeButton(negativeTitle) { dialog, _ -> dialog.dismiss() }
        .show()
}
