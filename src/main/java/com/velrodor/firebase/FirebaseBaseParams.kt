/*
 * Builds Kotlin Pairs for analytics event parameters, each joining a fixed string key to the value
 * passed in, which callers can collect into a map. All functions are stateless members of the
 * companion object. Only the first three transform their input: two lowercase a string, and one
 * turns a NavigationContext into a fixed name.
 */
package com.velrodor.firebase

import com.velrodor.base.util.navigation.NavigationContext

class FirebaseBaseParams {
    companion object {
        /**
         * lowercase() uses the invariant root locale, so "Add" and "ADD" yield the same value on
         * every device.
         */
        fun actionTypePair(actionType: String) = "actionContext" to actionType.lowercase()
        fun mealContextPair(mealContext: String) = "mealContext" to mealContext.lowercase()
        fun contextPair(context: NavigationContext) =
            "context" to convertNavigationContextToString(context)

        fun itemIdPair(itemId: Long) = "itemId" to itemId
        /**
         * Takes the same Long as itemIdPair but stores it under a different key.
         */
        fun deleteIdPair(itemId: Long) = "deleteId" to itemId
        fun datePair(date: Long) = "date" to date
        fun mealTypePair(type: String) = "mealType" to type
        fun mealPlanTypePair(plan: String) = "mealPlanType" to plan
        fun searchPhrasePair(phrase: String) = "searchPhrase" to phrase
        fun categoryPair(category: String) = "category" to category
        fun filterByPair(filter: String) = "filterBy" to filter
        fun isFavoritePair(isFavorite: Boolean) = "isFavorite" to isFavorite

        fun genderPair(gender: String) = "gender" to gender
        fun unitPair(unit: String) = "unit" to unit
        fun activityLevelPair(activityLevel: String) = "activityLevel" to activityLevel
        fun dietTypePair(value: String) = "dietType" to value
        fun goalPair(value: String) = "goal" to value

        private fun convertNavigationContextToString(context: NavigationContext): String {
            // This when has no else branch, so adding a NavigationContext subtype stops
            // compilation here until the new subtype is given a name.
            return when (context) {
                is NavigationContext.MacroTracker -> "MacroTracker"
                NavigationContext.Recipes -> "Recipes"
                is NavigationContext.MealPlan -> "MealPlan"
            }
        }
    }
}
