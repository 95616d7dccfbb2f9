// Stand-in for the chart components of MPAndroidChart (com.github.mikephil.charting.components: Description, Legend, XAxis,
// YAxis; the library is served by no registry here): the settings the charts read when they draw.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
    var typeface: Typeface? = null
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    enum class LegendForm { SQUARE, CIRCLE, LINE }
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    var isWordWrapEnabled = false
    var form = LegendForm.SQUARE
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var formSize: Float = 8f
    var xEntrySpace: Float = 6f
}

open class AxisBase : ComponentBase() {
    var granularity: Float = 1f
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
    /**
     * Only this formatter type is accepted here, while MPAndroidChart takes any axis value
     * formatter.
     */
    var valueFormatter: IndexAxisValueFormatter? = null
}

class YAxis : AxisBase()
