/*
 * Factory object whose invoke returns a new LineChartDelegate on every call, without reading the
 * bindSingleton container.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.charts.line_chart.LineChartDelegate
import org.kodein.di.DirectDI

internal object LineChartDelegateProvider : (DirectDI) -> LineChartDelegate {
	override fun invoke(bindSingleton: DirectDI): LineChartDelegate {
		return LineChartDelegate()
	}
}
