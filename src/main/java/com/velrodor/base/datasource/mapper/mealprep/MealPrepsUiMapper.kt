/*
 * Maps the four per-meal lists of a meal-prep response to UI lists and rejects a response in which
 * no list has any entry. Each entry goes through MealPrepUiMapper and then gets its list index as
 * its id.
 */
package com.velrodor.base.datasource.mapper.mealprep

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.mealprep.NetworkMealPrep
import com.velrodor.base.datasource.model.mealprep.NetworkMealPreps
import com.velrodor.base.datasource.repository.exception.UnknownErrorException
import com.velrodor.base.ui.delegates.mealprep.UiMealPrep
import com.velrodor.feature.mealprep.model.UiMealPreps

class MealPrepsUiMapper(
    private val mealPrepUiMapper: MealPrepUiMapper
) : UiMapper<NetworkMealPreps, UiMealPreps> {
    override fun mapToUi(network: NetworkMealPreps): UiMealPreps {
        // If breakfast, lunch, dinner and snacks are all null or empty, an UnknownErrorException
        // is thrown. A single breakfast entry is enough to pass, and the other three lists then
        // come out empty.
        if (mealPrepExists(network).not()) throw UnknownErrorException(null, null)
        return UiMealPreps(
            breakfast = mapMealPreps(list = network.breakfast),
            lunch = mapMealPreps(list = network.lunch),
            dinner = mapMealPreps(list = network.dinner),
            snacks = mapMealPreps(list = network.snacks)
        )
    }

    private fun mealPrepExists(network: NetworkMealPreps): Boolean {
        // A null list compares as false here, so it counts the same as an empty one.
        return (network.breakfast?.isNotEmpty() == true) ||
                (network.lunch?.isNotEmpty() == true) ||
                (network.dinner?.isNotEmpty() == true) ||
                (network.snacks?.isNotEmpty() == true)
    }

    /**
     * A null list becomes empty. Each item's itemId is its index within its own list, so the
     * third lunch entry gets 2.
     */
    private fun mapMealPreps(list: List<NetworkMealPrep>?): List<UiMealPrep> {
        // Ids restart at 0 in every list, so a breakfast item and a lunch item can both have id 0.
        return list?.map {
            mealPrepUiMapper.mapToUi(it)
        }?.mapIndexed { index, uiMealPrep ->
            uiMealPrep.copy(itemId = index.toLong())
        } ?: listOf()
    }
}
