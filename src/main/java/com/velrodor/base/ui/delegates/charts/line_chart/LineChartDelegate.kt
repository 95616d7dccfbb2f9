/*
 * Binds a line chart row in a delegate-based list: inflateView builds the view binding and bind
 * fills and styles the chart. bind draws twelve points in the primary color on a black background,
 * with the description and legend hidden and pinch zoom on. The x axis sits at the bottom and
 * turns each index into a one-letter label through getMonth. The right y axis is shown with white
 * text.
 */
package com.velrodor.base.ui.delegates.charts.line_chart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemLineChartBinding

class LineChartDelegate :
  EventAdapterDelegate<UiLineChart, LineChartDelegateEvent, ItemLineChartBinding>(
    UiLineChart::class,
    LineChartDelegateEvent::class
  ) {
  override fun inflateView(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
  ): ItemLineChartBinding =
    ItemLineChartBinding.inflate(inflater, parent, attachToParent)

  override fun bind(
    item: UiLineChart,
    holder: BaseAdapterDelegate.BindingViewHolder<ItemLineChartBinding>
  ) {
    holder.binding.run {
      val context = this.context

      // Fixed sample entries; the item's own values are not used here.
      val yValues = arrayListOf<Entry>()
      yValues.add(Entry(0f, 20f))
      yValues.add(Entry(1f, 10f))
      yValues.add(Entry(2f, 20f))
      yValues.add(Entry(3f, 30f))
      yValues.add(Entry(4f, 40f))
      yValues.add(Entry(5f, 50f))
      yValues.add(Entry(6f, 55f))
      yValues.add(Entry(7f, 50f))
      yValues.add(Entry(8f, 60f))
      yValues.add(Entry(9f, 50f))
      yValues.add(Entry(10f, 50f))
      yValues.add(Entry(11f, 90f))
      // The empty label never shows because the legend is turned off below.
      val dataSet = LineDataSet(yValues, "")
      dataSet.setDrawCircleHole(true)
      dataSet.color = context.getColor(R.color.colorPrimary)
      val data = LineData(dataSet)
      lineChart.data = data
      lineChart.setBackgroundColor(root.context.getColor(R.color.black))
      lineChart.description.isEnabled = false
      lineChart.legend.isEnabled = false
      lineChart.setPinchZoom(true)

      val xAxis = lineChart.xAxis
      xAxis.textColor = root.context.getColor(R.color.white)
      // A minimum step of 1 keeps labels on whole indexes, matching the entries' x values 0 to 11.
      xAxis.granularity = 1f
      xAxis.position = XAxis.XAxisPosition.BOTTOM
      // X labels show the first letter of the month for each index.
      xAxis.valueFormatter = object : IndexAxisValueFormatter() {

        override fun getFormattedValue(value: Float): String {
          // For example, 2.0 becomes 2, getMonth gives MARCH and the label is M. An index past 11
          // falls back to the number string, so 12 shows 1.
          val monthName = getMonth(value.toInt()).first()
          return monthName.toString()
        }
      }
      lineChart.axisRight.isEnabled = true
      // Right-axis labels are at least 10 apart.
      lineChart.axisRight.granularity = 10f
      lineChart.axisRight.textColor = root.context.getColor(R.color.white)
    }
  }

  /**
   * Maps 0 to 11 onto upper-case month names and returns any other value as its decimal string.
   */
  private fun getMonth(month: Int): String {
    return when (month) {
      0 -> "JANUARY"
      1 -> "FEBRUARY"
      2 -> "MARCH"
      3 -> "APRIL"
      4 -> "MAY"
      5 -> "JUNE"
      6 -> "JULY"
      7 -> "AUGUST"
      8 -> "SEPTEMBER"
      9 -> "OCTOBER"
      10 -> "NOVEMBER"
      11 -> "DECEMBER"
      else -> month.toString()
    }
  }
}
