// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart, served by no registry here):
// turns an axis value into its label; callers override getFormattedValue.
package com.github.mikephil.charting.formatter

open class IndexAxisValueFormatter {
    /**
     * Empty here, while MPAndroidChart returns the indexed label.
     */
    open fun getFormattedValue(value: Float): String = ""
}
