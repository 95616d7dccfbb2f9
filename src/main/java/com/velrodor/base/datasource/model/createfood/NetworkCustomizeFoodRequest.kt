/*
 * Gson request body for customizing a food; the amount, unit and category use snake_case keys, and
 * the amount is sent as a string.
 */
package com.velrodor.base.datasource.model.createfood

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkCustomizeFoodRequest(
    val title: String,

    @SerializedName("base_amount")
    val baseAmount: String,

    @SerializedName("base_unit")
    val baseUnit: String,

    @SerializedName("category_id")
    val categoryId: Long,

    val notes: String,

    val nutri: Nutri,
)
