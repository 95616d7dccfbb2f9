/*
 * Meal preps grouped by meal slot under matching keys; any slot's list may be null.
 */
package com.velrodor.base.datasource.model.mealprep

data class NetworkMealPreps(

    val breakfast: List<NetworkMealPrep>?,

    val lunch: List<NetworkMealPrep>?,

    val dinner: List<NetworkMealPrep>?,

    val snacks: List<NetworkMealPrep>?

)
