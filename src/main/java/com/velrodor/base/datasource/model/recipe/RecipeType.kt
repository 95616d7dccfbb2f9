/*
 * Maps each recipe kind to its query-parameter string, such as FOOD_ITEM to "food-item".
 */
package com.velrodor.base.datasource.model.recipe

enum class RecipeType(val queryParameter: String) {
    RECIPE("recipe"), FOOD_ITEM("food-item");
}
