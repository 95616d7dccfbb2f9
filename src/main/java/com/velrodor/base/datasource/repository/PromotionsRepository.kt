/*
 * Wraps the promotion endpoints of SecureRestService. It activates a promotion by a string
 * parameter, loads a promotion's details or a random question by UUID, and activates a promotion
 * with an answer. Every method passes its arguments straight through and returns the service's
 * Single without mapping.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.datasource.model.promotion.NetworkPromotionQuestionAnswer
import com.velrodor.base.datasource.model.promotion.NetworkPromotionRandomQuestionResponse
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

class PromotionsRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService
) : NetworkRepository() {

    /**
     * The result is a NetworkRecipeResponse, not a promotion type, so callers receive recipe
     * response data from this activation.
     */
    fun activatePromotion(param: String): Single<NetworkRecipeResponse> {
        return secureRestService.activatePromotion(param)
    }

    fun getPromotionDetails(uuid: String): Single<NetworkPromotionDetailsResponse> {
        return secureRestService.getPromotionDetails(uuid)
    }

    fun getRandomQuestion(uuid: String): Single<NetworkPromotionRandomQuestionResponse> {
        return secureRestService.getRandomPromotionQuestion(uuid)
    }

    /**
     * Unlike activatePromotion, this keys the promotion by uuid, sends an answer body and emits
     * only Unit, so no recipe data comes back.
     */
    fun activatePromotionWIthQuestion(
        uuid: String,
        body: NetworkPromotionQuestionAnswer
    ): Single<Unit> {
        return secureRestService.activatePromotionWithQuestion(uuid, body)
    }

}
