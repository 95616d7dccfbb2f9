// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (androidSimpleTooltip, served by no registry here):
// a popup showing the content view with the text below the anchor view. A touch inside or outside dismisses it, and every
// dismissal reaches the dismiss listener.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes

class SimpleTooltip private constructor(builder: Builder) {
    fun interface OnDismissListener {
        fun onDismiss(tooltip: SimpleTooltip)
    }

    private val anchorView: View = checkNotNull(builder.anchor) { "Anchor view not specified." }
    /**
     * Shows only the content view; the library also draws an arrow pointing at the anchor.
     */
    private val popup: PopupWindow = PopupWindow(
        (builder.content ?: TextView(builder.hostContext)).apply {
            if (builder.textId != 0) text = context.getString(builder.textId)
            setOnClickListener { popup.dismiss() }
        },
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        builder.focus,
    ).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        if (builder.animate) animationStyle = android.R.style.Animation_Dialog
        setOnDismissListener { builder.dismissListener?.onDismiss(this@SimpleTooltip) }
    }

    fun show() {
        anchorView.post { if (anchorView.isAttachedToWindow) popup.showAsDropDown(anchorView) }
    }

    class Builder(internal val hostContext: Context) {
        internal var anchor: View? = null
        internal var textId = 0
        internal var content: TextView? = null
        internal var animate = false
        internal var focus = false
        internal var dismissListener: OnDismissListener? = null

        fun anchorView(anchorView: View) = apply { anchor = anchorView }

        fun text(@StringRes textRes: Int) = apply { textId = textRes }

        fun contentView(textView: TextView) = apply { content = textView }

        fun animated(animated: Boolean) = apply { animate = animated }

        fun focusable(focusable: Boolean) = apply { focus = focusable }

        /**
         * Ignored here, as is highlightShape below. The library dims the screen around the anchor
         * with a highlight of that shape, and this setting makes that overlay clear; this stub
         * draws neither.
         */
        fun transparentOverlay(transparentOverlay: Boolean) = this

        fun highlightShape(highlightShape: Int) = this

        fun onDismissListener(listener: OnDismissListener?) = apply { dismissListener = listener }

        fun build() = SimpleTooltip(this)
    }
}
