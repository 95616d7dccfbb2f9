/*
 * Holds one day's figures keyed by a date string: one macro value set per meal, the day total and
 * an optional personal target, each read by Gson.
 */
package com.velrodor.base.datasource.model.daymacros

import com.google.gson.annotations.SerializedName

data class NetworkDayMacrosData(
    @SerializedName("breakfast")
    val breakfast: NetworkDayMacrosValue,
    @SerializedName("date")
    val date: String,
    @SerializedName("dinner")
    val dinner: NetworkDayMacrosValue,
    @SerializedName("lunch")
    val lunch: NetworkDayMacrosValue,
    @SerializedName("meal_plan_type")
    val mealPlanType: String,
    @SerializedName("my_macros")
    val myMacros: NetworkDayMacrosValue?,
    @SerializedName("snacks")
    val snacks: NetworkDayMacrosValue,
    @SerializedName("total")
    val total: NetworkDayMacrosValue
)
