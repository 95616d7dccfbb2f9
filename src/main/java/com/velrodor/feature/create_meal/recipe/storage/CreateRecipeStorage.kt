/*
 * Keeps the draft of a recipe being created. The image path, summary, ingredients, steps,
 * servings, time and prep go straight to AppPreferences on each get and set, so they last beyond
 * this instance. The nutri value, the image flags and the two group maps live only in this object.
 * isEmpty looks only at the preference-backed fields, while clear resets both kinds.
 */
package com.velrodor.feature.create_meal.recipe.storage

import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipeDetailsInputModel
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInputModel
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInputModel

import java.io.File

class CreateRecipeStorage(
    private val appPreferences: AppPreferences
) {
    /**
     * The getter gives null when no path is stored, when the file is missing, or when the
     * existence check throws SecurityException. The setter stores the path, or null to drop it.
     */
    var image: File?
        get() = appPreferences.createRecipeImage?.let { path ->
            File(path).takeIf {
                try {
                    it.exists()
                } catch (e: SecurityException) {
                    false
                }
            }
        }
        set(image) {
            appPreferences.createRecipeImage = image?.path
        }
    /**
     * No copy is held here, so every read returns whatever preferences hold at that moment.
     */
    var summary: CreateRecipeSummaryInputModel get() = appPreferences.summaryInputModel
        set(summary) { appPreferences.summaryInputModel = summary }
    var ingredients: List<UiIngredient> get() = appPreferences.ingredients
        set(ingredients) { appPreferences.ingredients = ingredients }
    var steps: List<AddedStep> get() = appPreferences.addedSteps
        set(steps) { appPreferences.addedSteps = steps }
    var servings: CreateRecipeDetailsInputModel get() = appPreferences.servingsInputModel
        set(servings) { appPreferences.servingsInputModel = servings }
    var time: CreateRecipeTimeInputModel get() = appPreferences.timeInputModel
        set(time) { appPreferences.timeInputModel = time }
    var prep: CreateRecipePrepInputModel get() = appPreferences.prepInputModel
        set(prep) { appPreferences.prepInputModel = prep }
    /**
     * These five fields are kept only in memory.
     */
    var nutri: Nutri? = null
    var removeImage = false
    var imageUrl: String? = null
    var ingredientsGroups: MutableMap<String, List<UiIngredient>> = mutableMapOf()
    var stepsGroups: MutableMap<String, List<AddedStep>> = mutableMapOf()

    /**
     * nutri, removeImage, imageUrl and the group maps don't count, so the draft can be empty while
     * they hold data.
     */
    fun isEmpty(): Boolean =
        image == null &&
                summary.isEmpty() &&
                ingredients.isEmpty() &&
                steps.isEmpty() &&
                servings.isEmpty() &&
                time.isEmpty() &&
                prep.isEmpty()

    /**
     * Only UiIngredient items are kept, so [ingredient, header, ingredient] stores two. A null
     * list stores an empty list, and any earlier list under the same title is replaced.
     */
    fun setIngredientsGroup(groupTitle: String, items: List<BaseDelegateItem>?) {
        ingredientsGroups[groupTitle] = items.orEmpty().mapNotNull { it as? UiIngredient }
    }
    /**
     * This keeps only AddedStep items, under the same rules as the ingredient groups.
     */
    fun setStepsGroup(groupTitle: String, items: List<BaseDelegateItem>?) {
        stepsGroups[groupTitle] = items.orEmpty().mapNotNull { it as? AddedStep }
    }

    /**
     * The non-null models are reset to freshly built instances, and image = null removes the
     * stored path.
     */
    fun clear() {
        image = null
        summary = CreateRecipeSummaryInputModel()
        ingredients = emptyList()
        steps = emptyList()
        servings = CreateRecipeDetailsInputModel()
        time = CreateRecipeTimeInputModel()
        prep = CreateRecipePrepInputModel()
        nutri = null
        removeImage = false
        imageUrl = null
        // Empties the map in place, so a map assigned to or read from ingredientsGroups is
        // emptied too; the same holds for stepsGroups.
        ingredientsGroups.clear()
        stepsGroups.clear()
    }
}
