/*
 * A click span that runs the given callback when tapped and draws its text without the usual
 * underline.
 */
package com.velrodor.base.ui.spanny

import android.text.TextPaint
import android.view.View

class ClickableSpan(private val onClick: () -> Unit) : android.text.style.ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
