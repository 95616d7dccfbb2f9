/*
 * Builds the header row for one plan day, taking the day's position as item id and copying its
 * date.
 */
package com.velrodor.base.datasource.mapper.mealplan

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanDay
import com.velrodor.base.ui.delegates.dayheader.UiDayHeader

class DayHeaderUiMapper {

    fun mapToUi(network: NetworkMealPlanDay, dayIndex: Int) = UiDayHeader(
        itemId = dayIndex.toLong(), // dayIndex as stable unique Id
        date = network.date
    )
}
