/*
 * Mixin interface that builds and shows Material alert dialogs in the app's dialog theme, using
 * the host's context from ContextAccessor. Each showDialog overload sets a title, a message and a
 * neutral button. It adds positive and negative buttons only when their labels are non-null, wires
 * each button to its optional callback, hooks an optional dismiss callback and shows the dialog at
 * once. The overloads differ only in label and text types. requireContext is called while
 * building, so the host must have a context at call time.
 */
package com.velrodor.base.ui.components

import android.text.Spanned
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.string.RString

interface AlertDialogFactory : ContextAccessor {
    /**
     * Labels and title are given as RString and plain Strings. Positive and negative buttons are
     * added only for non-null labels, so a positive or negative callback whose label is null is
     * never called.
     */
    fun showDialog(
        title: RString,
        message: RString,
        neutralButtonLabel: String? = null,
        positiveButtonLabel: String? = null,
        negativeButtonLabel: String? = null,
        neutralCallback: (() -> Unit)? = null,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(title.get(requireContext()))
            .setMessage(message.get(requireContext()))
            .setNeutralButton(neutralButtonLabel) { _, _ -> neutralCallback?.invoke() }
        builder.setOnDismissListener { onDismiss?.invoke() }
        positiveButtonLabel?.let { builder.setPositiveButton(positiveButtonLabel) { _, _ -> positiveCallback?.invoke() } }
        negativeButtonLabel?.let { builder.setNegativeButton(negativeButtonLabel) { _, _ -> negativeCallback?.invoke() } }
        builder.show()
    }

    /**
     * Labels here are string resource ids, and neutralButtonLabel has no default, so it must be
     * passed. message may be null, in which case setMessage receives null.
     */
    fun showDialog(
        title: RString,
        message: RString? = null,
        @StringRes neutralButtonLabel: Int,
        @StringRes positiveButtonLabel: Int? = null,
        @StringRes negativeButtonLabel: Int? = null,
        neutralCallback: (() -> Unit)? = null,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(title.get(requireContext()))
            .setMessage(message?.get(requireContext()))
            .setNeutralButton(neutralButtonLabel) { _, _ -> neutralCallback?.invoke() }
        positiveButtonLabel?.let { builder.setPositiveButton(positiveButtonLabel) { _, _ -> positiveCallback?.invoke() } }
        negativeButtonLabel?.let { builder.setNegativeButton(negativeButtonLabel) { _, _ -> negativeCallback?.invoke() } }
        builder.setOnDismissListener { onDismiss?.invoke() }
        builder.show()
    }

    /**
     * Takes a plain String title and a Spanned message, so styled text can be shown as the dialog
     * body. The neutral label is required.
     */
    fun showDialog(
        title: String,
        message: Spanned,
        neutralButtonLabel: String,
        positiveButtonLabel: String? = null,
        negativeButtonLabel: String? = null,
        neutralCallback: (() -> Unit)? = null,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton(neutralButtonLabel) { _, _ -> neutralCallback?.invoke() }
        positiveButtonLabel?.let { builder.setPositiveButton(positiveButtonLabel) { _, _ -> positiveCallback?.invoke() } }
        negativeButtonLabel?.let { builder.setNegativeButton(negativeButtonLabel) { _, _ -> negativeCallback?.invoke() } }
        builder.setOnDismissListener { onDismiss?.invoke() }
        builder.show()
    }

    /**
     * Dialog with no title: a cancel button whose empty handler adds no action of its own, and a
     * Play Store button that runs positiveCallback.
     */
    fun showDeprecatedApiAlertDialog(
        message: String,
        positiveCallback: () -> Unit
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        builder.setMessage(message)
        builder.setNeutralButton(R.string.cancel) { _, _ -> }
        builder.setPositiveButton(R.string.play_store) { _, _ -> positiveCallback.invoke() }
        builder.show()
    }
}
