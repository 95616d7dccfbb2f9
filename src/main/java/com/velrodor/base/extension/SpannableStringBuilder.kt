/*
 * Spans every non-overlapping match of a text. After the first match, each one gets a parcel-made
 * copy, since setting one span object again would move it.
 */
@file:JvmName("SpannableStringBuilder_Kt")

package com.velrodor.base.extension

import android.os.Parcel
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

fun SpannableStringBuilder.findAndSpan(textToSpan: CharSequence?, styleSpan: ParcelableSpan): SpannableStringBuilder {
    var lastIndex = 0
    var spanUsed = false
    // An empty needle would loop forever, because indexOf returns the start index.
    if (textToSpan != null && textToSpan.isNotEmpty()) {
        while (lastIndex != -1) {
            // The search resumes after each match, so "aa" in "aaa" matches only at 0.
            lastIndex = this.toString().indexOf(textToSpan.toString(), lastIndex)
            if (lastIndex != -1) {
                val span: Any = if (spanUsed) styleSpan.copySpan() else styleSpan
                spanUsed = true
                this.setSpan(span, lastIndex, lastIndex + textToSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                lastIndex += textToSpan.length
            }
        }
    }

    return this
}

private fun ParcelableSpan.copySpan(): Any {
    // Wraps the span in one character so TextUtils can serialize it.
    val source = SpannableString(" ")
    source.setSpan(this, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val parcel = Parcel.obtain()
    try {
        TextUtils.writeToParcel(source, parcel, 0)
        parcel.setDataPosition(0)
        val copy = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) as? Spanned
        // If no span comes back from the parcel, the original is returned.
        return copy?.getSpans(0, copy.length, Any::class.java)?.firstOrNull() ?: this
    } finally {
        parcel.recycle()
    }
}
