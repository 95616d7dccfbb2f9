/*
 * Extensions that set a TextView's text while showing or hiding it, and that send taps on URL
 * spans to a callback instead of opening them.
 */
package com.velrodor.base.extension

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

fun TextView.setTextOrHide(text: String?) {
    if (text != null) {
        setText(text)
        isVisible = true
    } else {
        // Null also clears the old text, so stale text cannot reappear when the view is shown
        // again.
        setText("")
        isVisible = false
    }
}

fun TextView.setTextOrHide(@StringRes textRes: Int?) {
    if (textRes != null) {
        setText(textRes)
        isVisible = true
    } else {
        setText("")
        isVisible = false
    }
}

/**
 * Replaces every [URLSpan] in the text with a clickable span that passes the
 * URL to [onClicked] instead of opening it.
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    val spannableString = SpannableStringBuilder.valueOf(this.text)
    val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    urlSpans.forEach { urlSpan ->
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // With a null onClicked the link still loses its default action, and a tap does
                // nothing.
                onClicked?.invoke(urlSpan.url)
            }
        }, spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The span's bounds are read in the setSpan call above, before removal, because a removed
        // span no longer has a start or end.
        spannableString.removeSpan(urlSpan)
    }
    text = spannableString
    // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
    movementMethod = LinkMovementMethod.getInstance()
}
