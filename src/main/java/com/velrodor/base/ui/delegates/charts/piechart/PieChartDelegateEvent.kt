/*
 * Defines the two events that the pie chart delegate sends when its chart is swiped right or left.
 */
package com.velrodor.base.ui.delegates.charts.piechart

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class PieChartDelegateEvent : DelegateEvent {

    // region events
    object OnRightSwiped : PieChartDelegateEvent()

    object OnLeftSwiped : PieChartDelegateEvent()
    // endregion
}
