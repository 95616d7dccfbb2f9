/*
 * Request body whose three required strings are sent under the keys named in each SerializedName
 * annotation.
 */
package com.velrodor.base.datasource.model.common.network

import com.google.gson.annotations.SerializedName

data class NetworkSendEmailRequest(
    @SerializedName("selected_date")
    val selectedDate: String,
    @SerializedName("plan_type")
    val planType: String,
    @SerializedName("email")
    val email: String
)
