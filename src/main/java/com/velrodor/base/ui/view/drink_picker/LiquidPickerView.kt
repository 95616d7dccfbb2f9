/*
 * Custom view for choosing a drink amount as a fill level. setupContainer supplies the drawable
 * and the fill range, and setupLiquidLevel sets the level from outside. Touches compute a new
 * level and report it to the listener. onDraw maps the level into the range and paints the liquid
 * first, then the container over it.
 */
package com.velrodor.base.ui.view.drink_picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.velrodor.R

/**
 * Draws a drink container filled to a level between 0 and 1; dragging up or down inside it changes
 * the level. Level 0 fills the container up to textRatio of its height and level 1 up to
 * boundLevel, so the liquid stays between the container's bottom and its rim.
 */
class LiquidPickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val liquidPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.cyan_400)
        style = Paint.Style.FILL
    }

    private var container: Drawable? = null
    /**
     * Fractions of the height, measured from the bottom. The defaults 0 and 1 span the whole view
     * until setupContainer is called.
     */
    private var minFill = 0f
    private var maxFill = 1f
    /**
     * Always kept within 0 to 1, both by setupLiquidLevel and by the touch handler.
     */
    private var level = 0f
    private var onLiquidLevelChanged: ((Float) -> Unit)? = null

    /**
     * textRatio and boundLevel are used as given, without clamping, and both drawing and touch
     * rely on this range.
     */
    fun setupContainer(@DrawableRes containerDrawable: Int, textRatio: Float, boundLevel: Float) {
        container = ContextCompat.getDrawable(context, containerDrawable)
        minFill = textRatio
        maxFill = boundLevel
        invalidate()
    }

    /**
     * Sets the level without notifying the listener, so a value coming back from the view model
     * does not loop.
     */
    fun setupLiquidLevel(newLevel: Float) {
        level = newLevel.coerceIn(0f, 1f)
        invalidate()
    }

    fun setOnLiquidLevelChanged(listener: (Float) -> Unit) {
        onLiquidLevelChanged = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: minFill 0.2, maxFill 0.8 and level 0.5 give a fill of 0.5, so the liquid's top
        // edge sits at half the height.
        val fill = minFill + level * (maxFill - minFill)
        canvas.drawRect(0f, height * (1 - fill), width.toFloat(), height.toFloat(), liquidPaint)
        // Drawn after the liquid, so the container's outline sits on top of it.
        container?.run {
            setBounds(0, 0, width, height)
            draw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here avoids dividing by a zero height below; a disabled view ignores
        // touches.
        if (!isEnabled || height == 0) return false
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The touch position as a fraction from the bottom. Height 200 and y 60 give 0.7;
                // with a range of 0.2 to 0.8, the level becomes 0.5 / 0.6, about 0.83.
                val fill = (height - event.y) / height
                // A container with no fill range (maxFill == minFill) keeps its level.
                if (maxFill > minFill) {
                    level = ((fill - minFill) / (maxFill - minFill)).coerceIn(0f, 1f)
                    invalidate()
                    // Reported on every down and move event, even when the level has not changed.
                    onLiquidLevelChanged?.invoke(level)
                }
                true
            }
            else -> true
        }
    }
}
