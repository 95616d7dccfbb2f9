/*
 * Converts sign-up form input into the network request body, copying the email, password and first
 * name.
 */
package com.velrodor.base.datasource.mapper.signup

import com.velrodor.base.datasource.mapper.general.NetworkMapper
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.feature.signup.validation.SignUpInputModel

class SignUpNetworkMapper : NetworkMapper<SignUpInputModel, NetworkSignUpRequest> {
    override fun mapToNetwork(ui: SignUpInputModel): NetworkSignUpRequest {
        // The arguments are positional, so their order must match the request constructor's
        // parameters.
        return NetworkSignUpRequest(
            ui.email,
            ui.password,
            ui.firstName
        )
    }
}
