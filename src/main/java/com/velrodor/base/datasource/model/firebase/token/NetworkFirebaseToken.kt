/*
 * Holds a device string and its token string as one value pair.
 */
package com.velrodor.base.datasource.model.firebase.token

data class NetworkFirebaseToken(
    val device: String,
    val token: String,
)
