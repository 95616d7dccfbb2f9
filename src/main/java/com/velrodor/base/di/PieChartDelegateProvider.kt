/*
 * Unlike most of these providers, extends AbstractDIProvider rather than SingletonProvider; its
 * provideFunc builds a PieChartDelegate, ignoring DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.charts.piechart.PieChartDelegate
import org.kodein.di.DirectDI

internal object PieChartDelegateProvider : AbstractDIProvider<PieChartDelegate>() {
    override val provideFunc: (directDI: DirectDI) -> PieChartDelegate = { PieChartDelegate() }
}
