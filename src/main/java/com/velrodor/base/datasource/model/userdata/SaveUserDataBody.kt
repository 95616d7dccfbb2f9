/*
 * Request body that sends the user's first, last and full names under snake_case JSON keys through
 * Gson.
 */
package com.velrodor.base.datasource.model.userdata

import com.google.gson.annotations.SerializedName

data class SaveUserDataBody(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("full_name") val fullName: String,
)
