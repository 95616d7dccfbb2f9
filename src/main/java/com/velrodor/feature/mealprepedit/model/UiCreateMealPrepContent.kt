/*
 * Groups the parsed HTML content for breakfast, lunch, dinner and snacks.
 */
package com.velrodor.feature.mealprepedit.model

import com.velrodor.base.util.html.UiHtmlContent

data class UiCreateMealPrepContent(
    val breakfast: UiHtmlContent,
    val lunch: UiHtmlContent,
    val dinner: UiHtmlContent,
    val snacks: UiHtmlContent,
)
