/*
 * A function object that sends a macro-tracker replace-meal request body to the recipes repository
 * and returns the response Single unchanged.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerReplaceMealRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.repository.RecipesRepository

import io.reactivex.Single

@Suppress("ClassName")
internal class CustomizeFoodViewModelReplaceMealMacroTrackerRequest1(
    private val recipesRepository: RecipesRepository
) : (
        NetworkMacroTrackerReplaceMealRequest
) -> Single<NetworkMacroTrackerResponse> {

    /**
     * This class neither builds nor checks the body; it passes the caller's object to the
     * repository exactly as given, with no scheduler or error operator added.
     */
    override fun invoke(
            body: NetworkMacroTrackerReplaceMealRequest
    ): Single<NetworkMacroTrackerResponse> {
        return recipesRepository.replaceMacroTrackerMeal(body)
    }
}
