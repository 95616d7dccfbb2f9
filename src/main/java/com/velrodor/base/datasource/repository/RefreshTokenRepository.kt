/*
 * Exchanges a refresh token for a new TokenResponse and returns the service's Single as is. Unlike
 * the other repositories shown, it goes through PublicRestService and has no SecureRestService
 * dependency.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.token.RefreshTokenRequest
import com.velrodor.base.datasource.model.token.TokenResponse
import com.velrodor.base.datasource.network.service.PublicRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

class RefreshTokenRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val publicRestService: PublicRestService,
) : NetworkRepository() {

    fun refreshToken(refreshToken: RefreshTokenRequest): Single<TokenResponse> {
        return publicRestService.refreshToken(refreshToken)
    }
}
