/*
 * Maps a single network meal prep to its UI item by running the text through HtmlParser.fromHtml
 * and keeping its content, and the recipe through ShortRecipeUiMapper.
 */
package com.velrodor.base.datasource.mapper.mealprep

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.mealprep.NetworkMealPrep
import com.velrodor.base.ui.delegates.mealprep.UiMealPrep
import com.velrodor.base.util.html.HtmlParser

class MealPrepUiMapper(
    private val shortRecipeUiMapper: ShortRecipeUiMapper
) : UiMapper<NetworkMealPrep, UiMealPrep> {
    /**
     * MealPrepsUiMapper calls this for each list entry, so the item is incomplete until that
     * mapper assigns its index.
     */
    override fun mapToUi(network: NetworkMealPrep): UiMealPrep {
        // The itemId is always 0 here; MealPrepsUiMapper overwrites it with the item's index
        // inside its meal list.
        return UiMealPrep(
            itemId = 0,
            mealPrep = HtmlParser.fromHtml(network.mealPrep).content,
            recipe = shortRecipeUiMapper.mapToUi(
                network = network.recipe
            )
        )
    }
}
