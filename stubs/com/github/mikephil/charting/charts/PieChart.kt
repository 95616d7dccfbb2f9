// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, served by no registry here): draws the entries as
// slices of a ring (hole in the middle, a gap between slices) and the legend of coloured forms and labels below it.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import kotlin.math.min

class PieChart(context: Context, attrs: AttributeSet?) : Chart<PieData>(context, attrs) {
    constructor(context: Context) : this(context, null)

    /** Radius of the hole, in percent of the pie's radius. */
    var holeRadius = 50f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Rotation and tap highlighting are stored, but no touch input is handled, unlike
     * MPAndroidChart, where dragging turns the pie and a tap highlights a slice.
     */
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    private var drawEntryLabels = true

    /**
     * Only stores the flag, since this stub never draws entry labels or values on slices, while
     * MPAndroidChart draws both by default.
     */
    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val colors = set.colors.ifEmpty { listOf(Color.GRAY) }
        val legendLines = if (legend.isEnabled) legendLines(set.entries.map { it.label }) else emptyList()
        val lineHeight = maxOf(textPaint.fontSpacing, dp(legend.formSize))
        val legendHeight = if (legendLines.isEmpty()) 0f else legendLines.size * lineHeight + dp(8f)

        val areaBottom = height - paddingBottom - legendHeight
        val radius = min(width - paddingLeft - paddingRight, (areaBottom - paddingTop).toInt()) / 2f - dp(4f)
        if (radius > 0f) {
            val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
            val cy = paddingTop + (areaBottom - paddingTop) / 2f
            val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
            val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
            val gap = Math.toDegrees((dp(set.sliceSpace) / radius).toDouble()).toFloat()
            var angle = 270f
            paint.style = Paint.Style.FILL
            set.entries.forEachIndexed { i, entry ->
                if (total <= 0f || entry.value <= 0f) return@forEachIndexed
                val sweep = entry.value / total * 360f * phaseY
                paint.color = colors[i % colors.size]
                val shown = if (sweep > gap && sweep < 360f) sweep - gap else sweep
                canvas.drawArc(oval, angle + (sweep - shown) / 2, shown, true, paint)
                angle += sweep
            }
            // Only the white hole is drawn, while MPAndroidChart also draws a half-transparent
            // ring around it by default.
            if (holeRadius > 0f) {
                paint.color = Color.WHITE
                canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint)
            }
        }
        // The legend always sits below the pie, whatever its vertical alignment, while
        // MPAndroidChart places it by that alignment.
        if (legendLines.isNotEmpty()) drawLegend(canvas, legendLines, colors, height - paddingBottom - legendHeight + dp(8f), lineHeight)
    }

    /** Legend entries (index, label) split into lines that fit the width when word wrap is on. */
    private fun legendLines(labels: List<String>): List<List<Pair<Int, String>>> {
        setupLegendPaint()
        val maxWidth = width - paddingLeft - paddingRight
        val lines = mutableListOf(mutableListOf<Pair<Int, String>>())
        var lineWidth = 0f
        labels.forEachIndexed { i, label ->
            val w = entryWidth(label)
            if (legend.isWordWrapEnabled && lines.last().isNotEmpty() && lineWidth + dp(legend.xEntrySpace) + w > maxWidth) {
                lines += mutableListOf<Pair<Int, String>>()
                lineWidth = 0f
            }
            lineWidth += (if (lines.last().isEmpty()) 0f else dp(legend.xEntrySpace)) + w
            lines.last() += i to label
        }
        return lines
    }

    private fun drawLegend(canvas: Canvas, lines: List<List<Pair<Int, String>>>, colors: List<Int>, top: Float, lineHeight: Float) {
        setupLegendPaint()
        lines.forEachIndexed { row, entries ->
            val lineWidth = entries.sumOf { entryWidth(it.second).toDouble() }.toFloat() + dp(legend.xEntrySpace) * (entries.size - 1)
            var x = when (legend.horizontalAlignment) {
                Legend.LegendHorizontalAlignment.LEFT -> paddingLeft.toFloat()
                Legend.LegendHorizontalAlignment.CENTER -> (width - lineWidth) / 2f
                Legend.LegendHorizontalAlignment.RIGHT -> width - paddingRight - lineWidth
            }
            val centerY = top + row * lineHeight + lineHeight / 2f
            entries.forEach { (index, label) ->
                val form = dp(legend.formSize)
                paint.color = colors[index % colors.size]
                when (legend.form) {
                    Legend.LegendForm.CIRCLE -> canvas.drawCircle(x + form / 2f, centerY, form / 2f, paint)
                    Legend.LegendForm.SQUARE -> canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, paint)
                    Legend.LegendForm.LINE -> canvas.drawRect(x, centerY - dp(1f), x + form, centerY + dp(1f), paint)
                }
                val textX = x + form + dp(4f)
                canvas.drawText(label, textX, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
                x = textX + textPaint.measureText(label) + dp(legend.xEntrySpace)
            }
        }
    }

    private fun entryWidth(label: String) = dp(legend.formSize) + dp(4f) + textPaint.measureText(label)

    private fun setupLegendPaint() {
        textPaint.textSize = dp(legend.textSize)
        textPaint.color = legend.textColor
        textPaint.typeface = legend.typeface
        textPaint.textAlign = Paint.Align.LEFT
        paint.style = Paint.Style.FILL
    }
}
