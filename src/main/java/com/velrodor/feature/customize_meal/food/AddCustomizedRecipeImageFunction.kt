/*
 * Adapts the repository's two-argument addRecipeImage call into a one-argument function over a
 * pair, so the upload can be passed wherever a Function1 is expected; the repository's Single is
 * returned unchanged.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single
import java.io.File

/**
 * Unpacks a (food id, image file) pair into a repository image upload.
 */
internal class AddCustomizedRecipeImageFunction(
    private val recipesRepository: RecipesRepository
) : Function1<Pair<Long, File>, Single<NetworkRecipeDetailsResponse>> {
    override fun invoke(
        pair: Pair<Long, File>
    ): Single<NetworkRecipeDetailsResponse> {
        val foodId = pair.first
        val foodImage = pair.second
        return recipesRepository.addRecipeImage(foodId, foodImage)
    }
}
