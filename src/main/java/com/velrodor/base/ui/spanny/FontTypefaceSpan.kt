/*
 * A typeface span that applies a given Typeface during both drawing and measuring, and fakes bold
 * or italic when the paint's current style asks for them but the new typeface lacks them.
 */
package com.velrodor.base.ui.spanny

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class FontTypefaceSpan : TypefaceSpan {

    private val newType: Typeface

    constructor(type: Typeface) : super("") {
        newType = type
    }

    constructor(family: String, type: Typeface) : super(family) {
        newType = type
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyCustomTypeFace(textPaint, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val old = paint.typeface
        val oldStyle = old?.style ?: 0

        // Keeps the styles the old typeface had but tf lacks. For example, an old BOLD_ITALIC (3)
        // with an ITALIC tf (2) gives 3 and not 2 = 1, so only fake bold is set.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }
}
