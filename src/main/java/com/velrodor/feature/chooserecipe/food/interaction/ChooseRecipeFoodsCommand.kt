/*
 * Closed set of ViewCommand results: three carry navigation data and one carries an RString
 * message; being sealed, a when over them can be exhaustive.
 */
package com.velrodor.feature.chooserecipe.food.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class ChooseRecipeFoodsCommand : ViewCommand {

    data class NavigateToCreateFoodFragment(
        val args: CustomizeFoodArgs
    ) : ChooseRecipeFoodsCommand()

    data class NavigateToShortRecipeListFragment(
        val args: ShortMealsArgs
    ) : ChooseRecipeFoodsCommand()

    /**
     * Carries only a page index, not an argument object like the other navigation cases.
     */
    data class NavigateToCookbookTab(
        val pageIndex: Int
    ) : ChooseRecipeFoodsCommand()

    data class ShowErrorSnackbar(
        val message: RString
    ) : ChooseRecipeFoodsCommand()
}
