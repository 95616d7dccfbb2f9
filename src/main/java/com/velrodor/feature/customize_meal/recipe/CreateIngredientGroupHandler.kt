/*
 * Turns a group title into an ingredient-group creation action and posts it to the recipe
 * fragment. The list type is always INGREDIENT, whatever title is given.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.ui.delegates.grouplist.GroupListType
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction

internal class CreateIngredientGroupHandler(private val fragment: CustomizeRecipeFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.postAction(
            CustomizeRecipeAction.OnCreateGroupOfIngredients(title, GroupListType.INGREDIENT)
        )
    }
}
