// Stand-in for the data classes of MPAndroidChart (com.github.mikephil.charting.data: Entry, PieEntry, LineDataSet, LineData,
// PieDataSet, PieData; the library is served by no registry here): plain holders of what the charts draw.
package com.github.mikephil.charting.data

import android.graphics.Color

/**
 * x and y are fixed here, while MPAndroidChart's Entry lets them be set later.
 */
open class Entry(val x: Float, val y: Float)

class PieEntry(value: Float, val label: String) : Entry(0f, value) {
    val value: Float get() = y
}

class LineDataSet(val entries: List<Entry>, val label: String) {
    var color: Int = Color.rgb(140, 234, 255)
    var isDrawCircleHoleEnabled = true
        private set

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }
}

class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}

class PieDataSet(val entries: List<PieEntry>, val label: String) {
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var sliceSpace: Float = 0f
    var isDrawValuesEnabled = true
        private set

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}

class PieData(val dataSet: PieDataSet)
