/*
 * Implements LoginRepository on top of the shared NetworkRepository base by routing each call to a
 * REST service. Login and sign-up go through PublicRestService, while logout goes through
 * SecureRestService, and each Single is returned unchanged.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpResponse
import com.velrodor.base.datasource.model.token.TokenResponse
import com.velrodor.base.datasource.network.service.PublicRestService
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

class LoginRepositoryImpl(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val publicRestService: PublicRestService,
    private val secureRestService: SecureRestService
) : NetworkRepository(), LoginRepository {

    override fun login(body: NetworkLoginRequest): Single<TokenResponse> =
        publicRestService.login(body)

    override fun createCustomer(body: NetworkSignUpRequest): Single<NetworkSignUpResponse> =
        publicRestService.createCustomer(body)

    /**
     * Unlike the other two calls, logout uses the secure service, so it relies on whatever that
     * service sends with authenticated requests. Nothing local, such as a stored token, is cleared
     * here.
     */
    override fun logout(): Single<Unit> =
        secureRestService.logout()
}
