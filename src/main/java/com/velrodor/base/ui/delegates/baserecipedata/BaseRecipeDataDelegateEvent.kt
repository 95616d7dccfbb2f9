/*
 * Defines the closed set of events a recipe data list item can emit, so a receiver can handle
 * every case exhaustively in a when expression.
 */
package com.velrodor.base.ui.delegates.baserecipedata

import com.velrodor.base.datasource.model.recipe.NetworkAvailableMealVariant
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.view.food_scaling_view.FoodScalingView

sealed class BaseRecipeDataDelegateEvent : DelegateEvent {

    object OnFavoriteButtonClicked : BaseRecipeDataDelegateEvent()

    /**
     * Variant changes and selections carry the variant; because these are data classes, two events
     * holding equal variants compare as equal.
     */
    data class OnVariantChanged(
        val variant: NetworkAvailableMealVariant
    ) : BaseRecipeDataDelegateEvent()

    data class OnVariantSelected(
        val variant: NetworkAvailableMealVariant
    ) : BaseRecipeDataDelegateEvent()

    object OnServingSizeCardClicked : BaseRecipeDataDelegateEvent()

    object OnServingsCardClicked : BaseRecipeDataDelegateEvent()

    data class OnFoodScalingDataChanged(
        val foodScalingData: FoodScalingView.FoodScalingData
    ) : BaseRecipeDataDelegateEvent()
}
