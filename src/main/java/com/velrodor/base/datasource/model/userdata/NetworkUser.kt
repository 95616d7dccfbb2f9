/*
 * Top-level user response, with the user fields nested under data.
 */
package com.velrodor.base.datasource.model.userdata

data class NetworkUser(
    val data: NetworkUserData
)
