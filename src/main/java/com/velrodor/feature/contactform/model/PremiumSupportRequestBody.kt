/*
 * Request body serialized by Gson: two text fields under snake_case JSON keys, plus platform and
 * version with fixed defaults.
 */
package com.velrodor.feature.contactform.model

import com.google.gson.annotations.SerializedName

data class PremiumSupportRequestBody(
    @SerializedName("your_request")
    val yourRequest: String,
    @SerializedName("more_details")
    val moreDetails: String,
    val platform: String = "Android",
    val version: String = "2.21.1",
)
