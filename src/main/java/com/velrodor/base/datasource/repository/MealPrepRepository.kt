/*
 * Forwards meal-prep calls to SecureRestService and keeps no state between calls. It lists preps
 * and the create-prep data for a date and plan type, creates a prep, resets a recipe's prep to
 * default, and emails the prep.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.common.network.NetworkSendEmailRequest
import com.velrodor.base.datasource.model.mealprep.CreateMealPrepRequest
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

class MealPrepRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val restService: SecureRestService
) : NetworkRepository() {


    /**
     * selectedDate and planType are passed by position, so their order must match the service
     * method. getCreateMealPrep below does the same.
     */
    fun getMealPreps(selectedDate: String, planType: String) =
        restService.getMealPreps(selectedDate, planType)

    fun getCreateMealPrep(selectedDate: String, planType: String) =
        restService.getCreateMealPreps(selectedDate, planType)

    fun createMealPrep(request: CreateMealPrepRequest) =
        restService.createMealPrep(request)

    fun resetMealPrepToDefault(recipeId: Long) = restService.resetMealPrepToDefault(
        recipeId = recipeId
    )

    fun sendMealPrepToEmail(
        request: NetworkSendEmailRequest
    ) = restService.sendMealPrep(request)
}
