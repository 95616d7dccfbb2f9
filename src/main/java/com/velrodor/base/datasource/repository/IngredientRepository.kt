/*
 * Gives callers ingredient search, lookup data, creation and nutrition simulation by forwarding to
 * the authenticated REST service held as restService. Each method returns the service's RxJava
 * Single unchanged, with no caching, mapping or error handling, so service errors reach
 * subscribers directly.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.ingredient.NetworkCreateIngredientBody
import com.velrodor.base.datasource.model.ingredient.NetworkCreateIngredientResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientDataList
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientShortCategoriesResponse
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientsResponse
import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

class IngredientRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val restService: SecureRestService
) : NetworkRepository() {

    /**
     * Searches through the service's getIngredientsForQuery and answers with
     * NetworkIngredientsResponse.
     */
    fun searchIngredients(query: String): Single<NetworkIngredientsResponse> {
        return restService.getIngredientsForQuery(query)
    }

    fun getIngredientCategories(): Single<NetworkIngredientCategoriesResponse> {
        return restService.getIngredientCategories()
    }

    fun createIngredient(body: NetworkCreateIngredientBody): Single<NetworkCreateIngredientResponse> {
        return restService.createIngredient(body)
    }

    /**
     * Unlike searchIngredients above, this goes through the service's searchIngredients method and
     * returns NetworkIngredientDataList. The two search paths are therefore not interchangeable
     * for callers.
     */
    fun searchIngredientsNewFlow(search: String): Single<NetworkIngredientDataList> {
        return restService.searchIngredients(search)
    }

    /**
     * Forwards to the service's simulateNutritions, and the two method names are spelled
     * differently, so a search for one will not find the other.
     */
    fun simulateNutrition(body: NetworkSimulateIngredients): Single<NetworkSimulatedIngredientsResponse> {
        return restService.simulateNutritions(body)
    }

    fun getIngredientUnits(): Single<NetworkUnitResponse> {
        return restService.getUnits()
    }

    /**
     * Short categories come from their own service call and response type, separate from
     * getIngredientCategories.
     */
    fun getIngredientsShortCategories(): Single<NetworkIngredientShortCategoriesResponse> {
        return restService.getIngredientsShortCategories()
    }
}
