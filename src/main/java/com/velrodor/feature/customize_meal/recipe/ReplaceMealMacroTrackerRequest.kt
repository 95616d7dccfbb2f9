/*
 * Exposes the replacement of a macro tracker meal as a function value, routed through the recipe
 * repository rather than the macro tracker repository used for item creation.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerReplaceMealRequest
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

internal class ReplaceMealMacroTrackerRequest(
    private val recipesRepository: RecipesRepository
) : (NetworkMacroTrackerReplaceMealRequest) -> Single<NetworkMacroTrackerResponse> {
    override fun invoke(body: NetworkMacroTrackerReplaceMealRequest): Single<NetworkMacroTrackerResponse> {
        // The body passes through unchanged.
        return recipesRepository.replaceMacroTrackerMeal(body)
    }
}
