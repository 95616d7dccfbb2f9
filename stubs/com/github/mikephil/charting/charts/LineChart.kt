// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, served by no registry here): draws each data
// set's entries as a line with circles at the points, labels on the X axis and, when enabled, on the right Y axis.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import kotlin.math.ceil
import kotlin.math.floor

class LineChart(context: Context, attrs: AttributeSet?) : Chart<LineData>(context, attrs) {
    constructor(context: Context) : this(context, null)

    val xAxis = XAxis()
    /**
     * The right axis starts disabled here, while MPAndroidChart enables it by default; this stub
     * also has no left axis.
     */
    val axisRight = YAxis().apply { isEnabled = false }
    private var pinchZoom = false

    /**
     * Only stores the flag, since no touch gestures are handled, unlike MPAndroidChart, where this
     * turns on pinch zooming.
     */
    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val entries = data?.dataSets?.flatMap { it.entries }.orEmpty()
        // With no entries nothing is drawn, while MPAndroidChart shows its no-data text when data
        // is unset.
        if (entries.isEmpty()) return
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val yStep = axisRight.granularity.takeIf { it > 0f } ?: 1f
        val minY = floor(entries.minOf { it.y } / yStep) * yStep
        val maxY = (ceil(entries.maxOf { it.y } / yStep) * yStep).let { if (it > minY) it else minY + yStep }

        textPaint.textSize = dp(xAxis.textSize)
        val labelHeight = textPaint.fontSpacing
        val axisWidth = if (axisRight.isEnabled) textPaint.measureText(maxY.toInt().toString()) + dp(8f) else 0f
        val left = paddingLeft + dp(12f)
        val right = width - paddingRight - axisWidth - dp(12f)
        val top = paddingTop + dp(12f) + if (xAxis.position == XAxis.XAxisPosition.TOP) labelHeight else 0f
        val bottom = height - paddingBottom - dp(12f) - if (xAxis.position == XAxis.XAxisPosition.BOTTOM) labelHeight else 0f
        if (right <= left || bottom <= top) return
        fun px(x: Float) = if (maxX > minX) left + (x - minX) / (maxX - minX) * (right - left) else (left + right) / 2
        fun py(y: Float) = bottom - (y - minY) / (maxY - minY) * (bottom - top) * phaseY

        if (xAxis.isEnabled) {
            textPaint.color = xAxis.textColor
            textPaint.textAlign = Paint.Align.CENTER
            val labelY = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) bottom + labelHeight else top - dp(4f)
            val xStep = xAxis.granularity.takeIf { it > 0f } ?: 1f
            var x = minX
            while (x <= maxX) {
                canvas.drawText(xAxis.valueFormatter?.getFormattedValue(x) ?: x.toInt().toString(), px(x), labelY, textPaint)
                x += xStep
            }
        }
        if (axisRight.isEnabled) {
            textPaint.color = axisRight.textColor
            textPaint.textAlign = Paint.Align.LEFT
            var y = minY
            while (y <= maxY) {
                canvas.drawText(y.toInt().toString(), right + dp(12f), bottom - (y - minY) / (maxY - minY) * (bottom - top), textPaint)
                y += yStep
            }
        }
        data?.dataSets?.forEach { set ->
            if (set.entries.isEmpty()) return@forEach
            paint.color = set.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = dp(1.5f)
            val path = Path()
            set.entries.sortedBy { it.x }.forEachIndexed { i, e ->
                if (i == 0) path.moveTo(px(e.x), py(e.y)) else path.lineTo(px(e.x), py(e.y))
            }
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.FILL
            set.entries.forEach { e ->
                paint.color = set.color
                canvas.drawCircle(px(e.x), py(e.y), dp(4f), paint)
                if (set.isDrawCircleHoleEnabled) {
                    paint.color = Color.WHITE
                    canvas.drawCircle(px(e.x), py(e.y), dp(2f), paint)
                }
            }
        }
    }
}
