/*
 * Turns an optional preparation model into edit content by running each of its four meal
 * descriptions through HtmlParser.fromHtml, one field per meal.
 */
package com.velrodor.feature.mealprepedit.mapper

import com.velrodor.base.datasource.mapper.general.InternalMapper
import com.velrodor.base.datasource.model.common.ui.UiPreparation
import com.velrodor.base.util.html.HtmlParser
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrepContent

class CreateMealPrepInternalMapper : InternalMapper<UiPreparation?, UiCreateMealPrepContent> {
    override fun mapToModel(model: UiPreparation?): UiCreateMealPrepContent {
        // A null model or a null description becomes an empty string, so all four fields are still
        // parsed.
        return UiCreateMealPrepContent(
            breakfast = HtmlParser.fromHtml(model?.breakfastDescription.orEmpty()),
            lunch = HtmlParser.fromHtml(model?.lunchDescription.orEmpty()),
            dinner = HtmlParser.fromHtml(model?.dinnerDescription.orEmpty()),
            snacks = HtmlParser.fromHtml(model?.snackDescription.orEmpty()),
        )
    }
}
