/*
 * Names the kinds of search page: foods, recipes, or a default.
 */
package com.velrodor.feature.searchmeals.parent.model

enum class SearchPageType {
    FOODS,
    RECIPES,
    DEFAULT
}
