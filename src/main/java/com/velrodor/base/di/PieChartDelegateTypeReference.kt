/*
 * Captures PieChartDelegate in the generic supertype, so Kodein can build a type token from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.charts.piechart.PieChartDelegate
import org.kodein.type.TypeReference

class PieChartDelegateTypeReference : TypeReference<PieChartDelegate>()
