/*
 * Event type for the line chart delegate; it carries no data.
 */
package com.velrodor.base.ui.delegates.charts.line_chart

import com.velrodor.base.ui.list.delegate.DelegateEvent

class LineChartDelegateEvent : DelegateEvent
