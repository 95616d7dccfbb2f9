/*
 * Gson maps the meal_id and customer_id keys onto the camel-case fields; note may be null.
 */
package com.velrodor.base.datasource.model.recipe

import com.google.gson.annotations.SerializedName

data class NetworkRecipeNoteData(
    val note: String?,
    @SerializedName("meal_id")
    val mealId: Int,
    @SerializedName("customer_id")
    val customerId: Int,
)
