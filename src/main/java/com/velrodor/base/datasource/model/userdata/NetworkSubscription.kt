/*
 * Subscription record as Gson parses it, with snake_case keys mapped to camelCase properties.
 * Dates and timestamps stay raw strings that are not parsed here, and period and platform are its
 * only nullable fields.
 */
package com.velrodor.base.datasource.model.userdata

import com.google.gson.annotations.SerializedName

data class NetworkSubscription(
    @SerializedName("subscription_id")
    val id: Int,
    @SerializedName("external_id")
    val externalId: Int,
    @SerializedName("customer_id")
    val customerId: Int,
    val name: String,
    @SerializedName("expiry_date")
    val expiryDate: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("is_expired")
    val isExpired: Boolean,
    val period: String?,
    val platform: String?
)
