/*
 * Maps the JSON user profile onto fields through Gson, with SerializedName binding the snake_case
 * keys and lists carrying subscriptions and promotions. Fields typed as nullable are the ones
 * callers must null-check.
 */
package com.velrodor.base.datasource.model.userdata

import com.google.gson.annotations.SerializedName

data class NetworkUserData(
    val email: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("wp_user_id") val wpUserId: String,
    @SerializedName("is_compact_mode") val isCompactMode: Boolean,
    val subscriptions: List<NetworkSubscription>,
    @SerializedName("current_meal_plan_type") val currentMealPlanType: String?,
    val promotions: List<NetworkPromotion>?,
    @SerializedName("unread_notifications") val unreadNotifications: Long?
)
