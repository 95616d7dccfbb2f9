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

    private val anchorView: View = checkNotNull(builder.anchorView) { "Anchor view not specified." }
    private val popup: PopupWindow = PopupWindow(
        (builder.contentView ?: TextView(builder.context)).apply {
            if (builder.textRes != 0) text = context.getString(builder.textRes)
            setOnClickListener { popup.dismiss() }
        },
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        builder.focusable,
    ).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        if (builder.animated) animationStyle = android.R.style.Animation_Dialog
        setOnDismissListener { builder.onDismissListener?.onDismiss(this@SimpleTooltip) }
    }

    fun show() {
        anchorView.post { if (anchorView.isAttachedToWindow) popup.showAsDropDown(anchorView) }
    }

    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var textRes = 0
        internal var contentView: TextView? = null
        internal var animated = false
        internal var focusable = false
        internal var onDismissListener: OnDismissListener? = null

        fun anchorView(anchorView: View) = apply { this.anchorView = anchorView }

        fun text(@StringRes textRes: Int) = apply { this.textRes = textRes }

        fun contentView(textView: TextView) = apply { contentView = textView }

        fun animated(animated: Boolean) = apply { this.animated = animated }

        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }

        fun transparentOverlay(transparentOverlay: Boolean) = this

        fun highlightShape(highlightShape: Int) = this

        fun onDismissListener(listener: OnDismissListener?) = apply { onDismissListener = listener }

        fun build() = SimpleTooltip(this)
    }
}
