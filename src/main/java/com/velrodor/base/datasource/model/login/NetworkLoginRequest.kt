/*
 * Carries the email and password sent for a sign-in request.
 */
package com.velrodor.base.datasource.model.login

import com.velrodor.feature.signin.validation.SignInInputModel

data class NetworkLoginRequest(
    val email: String,
    val password: String,
) {
    companion object {
        /**
         * Copies the validated sign-in input into a request unchanged.
         */
        fun create(model: SignInInputModel) = NetworkLoginRequest(
            email = model.email,
            password = model.password,
        )
    }
}
