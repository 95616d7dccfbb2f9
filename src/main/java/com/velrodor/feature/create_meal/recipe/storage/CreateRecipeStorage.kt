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
    fun getImage(): File? =
        appPreferences.createRecipeImage?.let { path ->
            File(path).takeIf {
                // A path is kept only if the file exists; a SecurityException from the check
                // counts as missing, so this returns null.
                try {
                    it.exists()
                } catch (e: SecurityException) {
                    false
                }
            }
        }
    fun getSummary(): CreateRecipeSummaryInputModel = appPreferences.summaryInputModel
    fun getIngredients(): List<UiIngredient> = appPreferences.ingredients
    fun getSteps(): List<AddedStep> = appPreferences.addedSteps
    fun getServings(): CreateRecipeDetailsInputModel = appPreferences.servingsInputModel
    fun getTime(): CreateRecipeTimeInputModel = appPreferences.timeInputModel
    fun getPrep(): CreateRecipePrepInputModel = appPreferences.prepInputModel
    /**
     * This field and those below it are held only on this instance, not in preferences, so they
     * are lost when the instance is.
     */
    private var nutri: Nutri? = null
    fun getNutri(): Nutri? = nutri
    fun setNutri(nutri: Nutri?) { this.nutri = nutri }
    private var removeImage = false
    fun getRemoveImage(): Boolean = removeImage
    fun setRemoveImage(removeImage: Boolean) { this.removeImage = removeImage }
    private var imageUrl: String? = null
    fun getImageUrl(): String? = imageUrl
    fun setImageUrl(imageUrl: String?) { this.imageUrl = imageUrl }
    private var ingredientsGroups: MutableMap<String, List<UiIngredient>> = mutableMapOf()
    fun getIngredientsGroups(): MutableMap<String, List<UiIngredient>> = ingredientsGroups
    fun setIngredientsGroups(ingredientsGroups: MutableMap<String, List<UiIngredient>>) { this.ingredientsGroups = ingredientsGroups }
    private var stepsGroups: MutableMap<String, List<AddedStep>> = mutableMapOf()
    fun getStepsGroups(): MutableMap<String, List<AddedStep>> = stepsGroups
    fun setStepsGroups(stepsGroups: MutableMap<String, List<AddedStep>>) { this.stepsGroups = stepsGroups }

    fun setImage(image: File?) {
        // Only the path is stored; the file itself is neither copied nor deleted.
        appPreferences.createRecipeImage = image?.path
    }
    fun setSummary(summary: CreateRecipeSummaryInputModel) { appPreferences.summaryInputModel = summary }
    fun setIngredients(ingredients: List<UiIngredient>) { appPreferences.ingredients = ingredients }
    fun setSteps(steps: List<AddedStep>) { appPreferences.addedSteps = steps }
    fun setServings(servings: CreateRecipeDetailsInputModel) { appPreferences.servingsInputModel = servings }
    fun setTime(time: CreateRecipeTimeInputModel) { appPreferences.timeInputModel = time }
    fun setPrep(prep: CreateRecipePrepInputModel) { appPreferences.prepInputModel = prep }

    /**
     * Looks only at the values kept in preferences; nutri, removeImage, imageUrl and both group
     * maps are not checked.
     */
    fun isEmpty(): Boolean =
        getImage() == null &&
                getSummary().isEmpty() &&
                getIngredients().isEmpty() &&
                getSteps().isEmpty() &&
                getServings().isEmpty() &&
                getTime().isEmpty() &&
                getPrep().isEmpty()

    fun setIngredientsGroup(groupTitle: String, items: List<BaseDelegateItem>?) {
        // Items that are not UiIngredient are dropped, a null list stores an empty one, and an
        // existing title is replaced.
        ingredientsGroups[groupTitle] = items.orEmpty().mapNotNull { it as? UiIngredient }
    }
    fun setStepsGroup(groupTitle: String, items: List<BaseDelegateItem>?) {
        stepsGroups[groupTitle] = items.orEmpty().mapNotNull { it as? AddedStep }
    }

    fun clear() {
        setImage(null)
        setSummary(CreateRecipeSummaryInputModel())
        setIngredients(emptyList())
        setSteps(emptyList())
        setServings(CreateRecipeDetailsInputModel())
        setTime(CreateRecipeTimeInputModel())
        setPrep(CreateRecipePrepInputModel())
        nutri = null
        removeImage = false
        imageUrl = null
        // Empties the map in place, so a map handed to setIngredientsGroups or read from
        // getIngredientsGroups is emptied too; the same holds for stepsGroups.
        ingredientsGroups.clear()
        stepsGroups.clear()
    }
}
