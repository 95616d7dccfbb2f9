/*
 * A zero-argument function object that asks the ingredient repository for the unit list and
 * returns that Single as the repository built it.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse
import com.velrodor.base.datasource.repository.IngredientRepository

import io.reactivex.Single

@Suppress("ClassName")
internal class CustomizeFoodViewModelGetUnits1(
    private val ingredientRepository: IngredientRepository
) : () -> Single<NetworkUnitResponse> {

    override fun invoke(): Single<NetworkUnitResponse> {
        // Each invocation calls the repository again rather than reusing an earlier Single.
        return ingredientRepository.getIngredientUnits()
    }
}
