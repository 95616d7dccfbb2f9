/*
 * Declares Retrofit POST calls for login, customer creation and token refresh, each sending its
 * request object as the body. Each returns an RxJava Single, so a request is made only when it is
 * subscribed, and it yields one result or an error.
 */
package com.velrodor.base.datasource.network.service

import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpResponse
import com.velrodor.base.datasource.model.token.RefreshTokenRequest
import com.velrodor.base.datasource.model.token.TokenResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PublicRestService {

    @POST("login")
    fun login(@Body networkLoginRequest: NetworkLoginRequest): Single<TokenResponse>

    @POST("create-customer")
    fun createCustomer(@Body body: NetworkSignUpRequest): Single<NetworkSignUpResponse>

    @POST("refresh-token")
    fun refreshToken(@Body token: RefreshTokenRequest): Single<TokenResponse>
}
