/*
 * The two clicks the keto discounts screen reports to its view model's onAction.
 */
package com.velrodor.feature.ketoingredientdiscounts.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class KetoIngredientDiscountsAction : ViewAction {
    object OnCancelImageClicked : KetoIngredientDiscountsAction()
    object OnGoToButtonClicked : KetoIngredientDiscountsAction()
}
