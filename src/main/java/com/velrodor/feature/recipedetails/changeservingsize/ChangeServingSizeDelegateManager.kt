/*
 * Builds the list items for the serving-size screen from an optional nutrition record: a nutrition
 * facts header followed by the facts made by the base manager.
 */
package com.velrodor.feature.recipedetails.changeservingsize

import android.content.Context
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.recipedetails.base.BaseRecipeDetailsDelegateManager

class ChangeServingSizeDelegateManager(
    appContext: Context
) : BaseRecipeDetailsDelegateManager(appContext) {

    fun createDelegates(nutrition: Nutri?): List<BaseDelegateItem> =
        if (nutrition != null) {
            ArrayList<BaseDelegateItem>()
                .apply {
                    add(createNutritionFactsHeader())
                    addAll(createNutritionFacts(nutrition))
                }
        } else {
            // A null nutrition gives no items at all, so the header never appears on its own.
            emptyList()
        }
}
