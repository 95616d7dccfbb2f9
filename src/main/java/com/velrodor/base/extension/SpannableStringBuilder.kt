@file:JvmName("SpannableStringBuilder_Kt")

package com.velrodor.base.extension

import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.Spanned

fun SpannableStringBuilder.findAndSpan(textToSpan: CharSequence?, styleSpan: ParcelableSpan): SpannableStringBuilder {
    var lastIndex = 0
    // Null or empty text leaves the builder unchanged and returns it as is.
    if (textToSpan != null && textToSpan.isNotEmpty()) {
        while (lastIndex != -1) {
            // The search resumes after the previous match, so matches never overlap: "aa" in "aaa"
            // matches once.
            lastIndex = this.toString().indexOf(textToSpan.toString(), lastIndex)
            if (lastIndex != -1) {
                this.setSpan(styleSpan, lastIndex, lastIndex + textToSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                lastIndex += textToSpan.length
            }
        }
    }

    return this
}
