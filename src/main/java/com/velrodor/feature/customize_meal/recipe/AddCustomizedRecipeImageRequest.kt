/*
 * Turns the recipe repository's image upload into a one-argument function that returns the
 * recipe-details response as a Single.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single
import java.io.File

internal class AddCustomizedRecipeImageRequest(
    private val recipesRepository: RecipesRepository
) : (Pair<Long, File>) -> Single<NetworkRecipeDetailsResponse> {
    override fun invoke(args: Pair<Long, File>): Single<NetworkRecipeDetailsResponse> {
        // The pair carries the recipe id first and the image file second, which is the order the
        // repository call takes them.
        val (recipeId, image) = args
        return recipesRepository.addRecipeImage(
            recipeId,
            image
        )
    }
}
