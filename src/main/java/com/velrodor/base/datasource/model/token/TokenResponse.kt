/*
 * Token reply that Gson maps from the snake_case keys access_token, token_type and expires_in onto
 * camelCase properties.
 */
package com.velrodor.base.datasource.model.token

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Long
)
