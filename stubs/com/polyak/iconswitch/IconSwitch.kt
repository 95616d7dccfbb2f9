// Stand-in for com.polyak.iconswitch.IconSwitch (icon-switch, served by no registry here): a two-sided switch, LEFT or RIGHT,
// drawn as a thumb on the checked half. A tap or toggle() switches sides and reports the new side to the listener; setting
// `checked` in code moves the thumb without reporting.
package com.polyak.iconswitch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IconSwitch(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    constructor(context: Context) : this(context, null)

    enum class Checked { LEFT, RIGHT }

    fun interface CheckedChangeListener {
        fun onCheckChanged(current: Checked)
    }

    private var listener: CheckedChangeListener? = null
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    var checked: Checked = Checked.LEFT
        set(value) {
            field = value
            invalidate()
        }

    init {
        isClickable = true
    }

    fun setCheckedChangeListener(listener: CheckedChangeListener?) {
        this.listener = listener
    }

    fun toggle() {
        checked = if (checked == Checked.LEFT) Checked.RIGHT else Checked.LEFT
        listener?.onCheckChanged(checked)
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /** Wrapped, it takes the library's default size (two 36dp halves). */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dp = resources.displayMetrics.density
        setMeasuredDimension(resolveSize((72 * dp).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((36 * dp).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    /**
     * Only a white thumb is drawn here, without the two icons the library's switch draws.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = (width - paddingLeft - paddingRight) / 2f
        val radius = minOf(half, (height - paddingTop - paddingBottom).toFloat()) / 2f
        val cx = paddingLeft + if (checked == Checked.LEFT) half / 2f else half * 1.5f
        canvas.drawCircle(cx, paddingTop + (height - paddingTop - paddingBottom) / 2f, radius, thumbPaint)
    }
}
