/*
 * Declares the account entry points as RxJava Singles: logging in yields a token, sign-up yields a
 * NetworkSignUpResponse, and logout completes with Unit.
 */
package com.velrodor.base.datasource.repository

import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpResponse
import com.velrodor.base.datasource.model.token.TokenResponse

import io.reactivex.Single

interface LoginRepository {
    fun login(body: NetworkLoginRequest): Single<TokenResponse>
    fun createCustomer(body: NetworkSignUpRequest): Single<NetworkSignUpResponse>
    fun logout(): Single<Unit>
}
