/*
 * Shows error messages as long snackbars on the activity's snackbarRootView, logging each one to
 * Bugfender as a warning first. Every makeError overload wraps its input as an RString and goes
 * through makeSnackbar. That method capitalises the first letter and skips showing when the
 * tracked snackbar already displays the same text. lastSnackbar is the shared state: it is set
 * when a snackbar is shown and cleared on dismissal or replacement.
 */
package com.velrodor.base.ui.error

import android.app.Activity
import android.content.Context
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.bugfender.sdk.Bugfender
import com.google.android.material.snackbar.Snackbar
import com.velrodor.R
import com.velrodor.base.string.PlainRString
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import java.util.Locale

class ErrorHandler(private val activity: Activity) {

    /**
     * The snackbar most recently shown, or null after it is dismissed; used only for duplicate
     * checks and replacement.
     */
    private var lastSnackbar: Snackbar? = null

    /**
     * The view is looked up on every call, so the activity's layout must contain snackbarRootView
     * whenever an error is reported.
     */
    private fun getRootView(): View =
        activity.findViewById(R.id.snackbarRootView)

    fun makeError(text: RString) {
        makeSnackbar(getRootView(), activity, text)
    }

    fun makeError(errorRes: Int) {
        makeSnackbar(getRootView(), activity, errorRes.toStrRes())
    }

    fun makeError(error: String) {
        makeSnackbar(getRootView(), activity, PlainRString(error))
    }

    private fun makeSnackbar(view: View, context: Context, message: RString) {
        Bugfender.w(this::class.java.simpleName, message.get(context))
        // Only the first character changes, so "network down" becomes "Network down"; the log line
        // above keeps the original text.
        val text = message.get(context).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        // A new snackbar is skipped only when one is tracked and its text equals this one.
        if (lastSnackbar == null) {
            makeNewSnackbar(view, context, text)
        } else if (!isSnackbarDuplicate(text)) {
            makeNewSnackbar(view, context, text)
        }
    }

    private fun makeNewSnackbar(view: View, context: Context, text: String) {
        // Any snackbar still showing is replaced, so this handler keeps one error snackbar on
        // screen.
        lastSnackbar?.dismiss()
        lastSnackbar = null
        val snackbar = Snackbar.make(
            view,
            prepareSnackbarText(text),
            Snackbar.LENGTH_LONG
        )
        // SnackBarType.ERROR gives a white background; its black text colour is applied through a
        // span in prepareSnackbarText.
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(context, SnackBarType.ERROR.backgroundColor)
        )
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                lastSnackbar = null
            }

            override fun onShown(sb: Snackbar) {
            }
        })
        lastSnackbar = snackbar
        snackbar.show()
    }

    private fun prepareSnackbarText(text: String): SpannedString {
        return buildSpannedString {
            inSpans(ForegroundColorSpan(
                ContextCompat.getColor(activity, SnackBarType.ERROR.textColor)
            )) {
                append(text)
            }
        }
    }

    /**
     * The text is read back from the snackbar's own TextView; toString drops the colour span, so
     * plain strings are compared.
     */
    private fun isSnackbarDuplicate(text: String): Boolean =
        lastSnackbar?.let { getSnackbarText(it) == text } ?: false

    private fun getSnackbarText(snackbar: Snackbar): String {
        return snackbar.view
            .findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    enum class SnackBarType(val backgroundColor: Int, val textColor: Int) {
        ERROR(R.color.white, android.R.color.black),
    }
}
