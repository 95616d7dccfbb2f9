/*
 * Models the user interactions shared by the recipe, meal and macro tracker item detail screens as
 * one sealed hierarchy. Events without a payload, such as toolbar, card and icon taps, are
 * singleton objects, while the rest are data classes carrying what the handler needs, such as a
 * URL, variant, review id or scaling data.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.ui.delegates.button.ButtonType
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView
import com.velrodor.feature.tutorial.BubbleTutorial

/**
 * Because it implements all three screen action interfaces, every case here can be passed wherever
 * any of those screens expects its own action type.
 */
sealed class BaseRecipeDetailsAction : RecipeDetailsAction, MealDetailsAction,
    MacroTrackerItemDetailsAction {

    /**
     * The URL is nullable, so handlers must accept a clicked span that has no target.
     */
    data class OnUrlSpanClicked(val url: String?) : BaseRecipeDetailsAction()

    data class OnVariantSelected(val variant: NetworkAvailableMealVariant) : BaseRecipeDetailsAction()

    data class OnReviewDetailsClicked(val reviewId: Long) : BaseRecipeDetailsAction()

    object OnServingsCardClicked : BaseRecipeDetailsAction()

    object OnSeeAllClicked : BaseRecipeDetailsAction()

    data class OnVariantChange(val variant: NetworkAvailableMealVariant) : BaseRecipeDetailsAction()

    object OnServingSizeCardClicked : BaseRecipeDetailsAction()

    data class OnFoodScalingDataChanged(
        val foodScalingData: FoodScalingView.FoodScalingData
    ) : BaseRecipeDetailsAction()

    data class OnReviewLinkClicked(val link: String) : BaseRecipeDetailsAction()

    object OnLeaveReviewOrQuestionClicked : BaseRecipeDetailsAction()

    object OnRightToolbarIconClicked : BaseRecipeDetailsAction()

    object OnLeftToolbarIconClicked : BaseRecipeDetailsAction()

    object OnFavoriteIconClicked : BaseRecipeDetailsAction()

    object OnRightSecondToolbarIconClicked : BaseRecipeDetailsAction()

    data class OnButtonClicked(val buttonType: ButtonType) : BaseRecipeDetailsAction()

    data class OnPopupMenuItemClicked(val itemId: Int) : BaseRecipeDetailsAction()

    data class OnBubbleDismissed(val bubble: BubbleTutorial) : BaseRecipeDetailsAction()
}
