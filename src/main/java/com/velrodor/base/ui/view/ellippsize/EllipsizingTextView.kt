/*
 * Keeps the caller's full text in fullText. After every layout, it replaces the shown text with a
 * shortened copy that fits maxLines at the current width. The isEllipsizing flag marks the view's
 * own setText calls so the full text is not overwritten. ellipsized measures each candidate with a
 * StaticLayout built from the view's paint and spacing.
 */
package com.velrodor.base.ui.view.ellippsize

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/**
 * A text view that cuts its text to maxLines and ends it with an ellipsis, also for spanned text
 * with a movement method, where the platform's ellipsize does not apply. Spans in the kept part
 * stay in place; the full text is kept and laid out again when the width changes.
 */
class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attributeSet, defStyleAttr) {

    private var fullText: CharSequence? = null
    private var isEllipsizing = false

    init {
        // TextView's constructor sets the text before this class's fields are initialized.
        fullText = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Only text set from outside becomes the full text.
        if (!isEllipsizing) fullText = text
        super.setText(text, type)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-ellipsized from the full text on each pass, so widening the view shows more of the
        // text again.
        val source = fullText ?: return
        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
        // With no line limit or no usable width yet, the text is shown exactly as set.
        if (maxLines <= 0 || maxLines == Int.MAX_VALUE || availableWidth <= 0) return
        val shown = ellipsized(source, availableWidth)
        // Setting the same text again would request another layout pass for nothing.
        if (shown.toString() != text.toString()) {
            isEllipsizing = true
            setText(shown, BufferType.SPANNABLE)
            isEllipsizing = false
        }
    }

    private fun ellipsized(source: CharSequence, availableWidth: Int): CharSequence {
        // Text that already fits is returned unchanged, spans included.
        if (lineCountOf(source, availableWidth) <= maxLines) return source
        // Starts at the end of the last allowed line. For example, with maxLines 2 and the second
        // line ending at 80, it tries the first 80 characters plus the ellipsis, then 79, and so
        // on until the result fits.
        var end = lineLayout(source, availableWidth).getLineEnd(maxLines - 1)
        while (end > 0) {
            // SpannableStringBuilder copies the spans of the kept part; trimEnd avoids a space
            // before the ellipsis.
            val candidate = SpannableStringBuilder(source.subSequence(0, end).trimEnd()).append(ELLIPSIS)
            if (lineCountOf(candidate, availableWidth) <= maxLines) return candidate
            end--
        }
        // Reached only when no prefix fits together with the ellipsis.
        return ELLIPSIS
    }

    private fun lineCountOf(text: CharSequence, availableWidth: Int) = lineLayout(text, availableWidth).lineCount

    /**
     * Uses the same paint, line spacing and font padding as the view, so line counts match what is
     * drawn.
     */
    private fun lineLayout(text: CharSequence, availableWidth: Int): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    companion object {
        private const val ELLIPSIS = "\u2026"
    }
}
