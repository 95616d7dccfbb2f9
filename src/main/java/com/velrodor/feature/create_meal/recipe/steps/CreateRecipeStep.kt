package com.velrodor.feature.create_meal.recipe.steps

enum class CreateRecipeStep {
    SUMMARY,
    DETAILS,
    TIME,
    PREP,
    ;

    companion object {
        // Steps keyed by their position in the flow
        private val map: Map<Int, CreateRecipeStep> = values().associateBy { it.ordinal }

        /**
         * Throws IllegalArgumentException outside 0..3. Reordering the constants changes which
         * step each index returns.
         */
        fun ofIndex(index: Int): CreateRecipeStep = requireNotNull(map[index]) { "Index out of allowed range" }
    }
}
