/*
 * Wraps the two subscription calls of SecureRestService and returns both results unchanged. One
 * confirms a purchase with its request body, and the other asks whether a free trial is available.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

class SubscriptionRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
) : NetworkRepository() {

    fun confirmPurchasedSubscription(
        body: ConfirmPurchasedSubscriptionBody,
    ) = secureRestService.confirmPurchasedSubscription(body)

    /**
     * Takes no arguments, so the answer comes entirely from the server.
     */
    fun isFreeTrialAvailable() = secureRestService.getIsFreeTrialAvailable()

}
