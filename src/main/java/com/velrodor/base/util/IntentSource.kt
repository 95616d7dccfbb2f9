package com.velrodor.base.util

/**
 * # IntentSource Enum:
 * `RecipeDetails` = "RecipeDetails",
 * `RecipeWebView` = "RecipeWebView",
 * `More` = "More",
 * `ChooseSubscription` = "ChooseSubscription",
 * `GroceryList` = "GroceryList"
 *
 * all with an associated `String` rawValue that is passed as a query parameter.
 */
enum class IntentSource(val queryParameter: String) {
    /**
     * queryParameter becomes the utm_medium suffix, e.g. EasyKetoApp_RecipeDetails, so renaming a
     * value changes the reported tracking data.
     */
    RECIPE_DETAILS("RecipeDetails"),
    RECIPE_WEB_VIEW("RecipeWebView"),
    MORE("More"),
    CHOOSE_SUBSCRIPTION("ChooseSubscription"),
    GROCERY_LIST("GroceryList")
}
