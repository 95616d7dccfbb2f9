/*
 * Refresh request body; the token is nullable, so a caller can build it without one.
 */
package com.velrodor.base.datasource.model.token

data class RefreshTokenRequest(
    val token: String?
)
