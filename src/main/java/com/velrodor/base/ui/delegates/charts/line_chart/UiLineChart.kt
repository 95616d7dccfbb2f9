/*
 * Data for one line chart row: its list id, x-axis label strings and y entries.
 */
package com.velrodor.base.ui.delegates.charts.line_chart

import com.github.mikephil.charting.data.Entry
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiLineChart(
  override val itemId: Long,
  val xValues: List<String>,
  val yValues: List<Entry>
) : BaseDelegateItem
