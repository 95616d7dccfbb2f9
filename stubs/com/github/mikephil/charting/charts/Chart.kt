// Stand-in for the chart base of MPAndroidChart (com.github.mikephil.charting.charts.Chart; the library is served by no
// registry here): data, description, legend and the Y animation shared by LineChart and PieChart.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend

abstract class Chart<D : Any>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: D? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Description here holds no text and is never drawn, unlike MPAndroidChart, which draws its
     * description label at a chart corner.
     */
    val description = Description()
    val legend = Legend()

    /** How far the entries have grown in, 0..1; animateY raises it over time. */
    protected var phaseY = 1f
        private set

    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun animateY(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    protected fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
