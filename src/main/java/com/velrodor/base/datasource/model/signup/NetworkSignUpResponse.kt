/*
 * Sign-up reply that Gson fills from the JSON fields status and message.
 */
package com.velrodor.base.datasource.model.signup

data class NetworkSignUpResponse(
    val status: String,
    val message: String
)
