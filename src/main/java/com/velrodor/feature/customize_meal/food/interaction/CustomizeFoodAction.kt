/*
 * Lists the user events the customize-food screen sends as ViewAction values. Data classes carry a
 * payload, such as a form update, typed amount or unit text, a chosen save result, nutrients or an
 * image file, while objects mark events with no payload, such as confirmations and the save
 * choices.
 */
package com.velrodor.feature.customize_meal.food.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.addingredient.view.Nutrients
import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInput
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import java.io.File

sealed class CustomizeFoodAction : ViewAction {
    data class FormUpdated(val updates: FormUpdate<CustomizeFoodInput>) : CustomizeFoodAction()

    /**
     * The amount arrives as raw text, so parsing is left to whatever handles the action.
     */
    data class OnAmountChanged(val amount: String) : CustomizeFoodAction()
    data class OnUnitChanged(val unit: String) : CustomizeFoodAction()
    data class OnSaveResultSelected(val result: SaveFoodOrRecipeResult) : CustomizeFoodAction()
    /**
     * Payload-free events are singletons, so two of the same kind are always equal.
     */
    object OnAcceptNutritionAllZeros : CustomizeFoodAction()
    object OnSaveAsNewRecipeAndUpdateMealPlan : CustomizeFoodAction()
    object OnAddContextMacroTracker : CustomizeFoodAction()
    object OnAddContextMealPlan : CustomizeFoodAction()
    object OnUserClickedOkAlert : CustomizeFoodAction()
    data class OnSaveButtonClicked(val nutrients: Nutrients) : CustomizeFoodAction()
    object OnSaveAndReplaceCustomRecipe : CustomizeFoodAction()
    object OnSaveCustomRecipe : CustomizeFoodAction()
    object OnSaveAsNewRecipe : CustomizeFoodAction()

    /**
     * The file is nullable, so an image change may carry no file at all.
     */
    data class OnImageChanged(val file: File?) : CustomizeFoodAction()

    data class NameUpdated(val name: String) : CustomizeFoodAction()
}
