/*
 * Sign-up request body for Gson, which sends firstName under the JSON key first_name.
 */
package com.velrodor.base.datasource.model.signup

import com.google.gson.annotations.SerializedName

data class NetworkSignUpRequest(
    val email: String,
    val password: String,
    @SerializedName("first_name") val firstName: String
)
