/*
 * Enum that picks whether the item being saved is a food or a recipe.
 */
package com.velrodor.feature.save_food_or_recipe.model

enum class SaveFoodOrRecipeType {
    FOOD,
    RECIPE
}
