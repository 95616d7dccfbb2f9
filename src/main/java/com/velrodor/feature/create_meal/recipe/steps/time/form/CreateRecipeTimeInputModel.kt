package com.velrodor.feature.create_meal.recipe.steps.time.form

/**
 * Data class to model the input data for the time section of the "Create a recipe" form.
 *
 * This class represents the data structure for the time section of the recipe form. It holds the values
 * for prep time, cook time, and total time, and is used to communicate this data between the
 * ViewModel, Validator, and FormManager for validation and processing.
 *
 * Properties:
 * - prepTime: The preparation time for the recipe, in minutes.
 * - cookTime: The cooking time for the recipe, in minutes.
 * - totalTime: The total time required for the recipe, in minutes.
 */
data class CreateRecipeTimeInputModel(
    val prepTime: String = "",
    val cookTime: String = "",
    val totalTime: String = ""
) {

    /**
     * Checks if all properties in this model are empty.
     *
     * This function compares the current instance of the model with a new, default instance of the model.
     * If all properties are empty (or the default empty value), the model is considered empty.
     *
     * @return true if the model is empty, false otherwise.
     */
    fun isEmpty(): Boolean = this == CreateRecipeTimeInputModel()
}
