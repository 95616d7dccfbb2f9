/*
 * Request body for creating a food, serialized by Gson; servingSize is sent under the JSON key
 * serving_size.
 */
package com.velrodor.base.datasource.model.createfood

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkCreateFoodBody(
    val title: String,

    @SerializedName("serving_size")
    val servingSize: String,

    val ingredients: List<NetworkIngredientRequest>,

    val barcode: String?,

    val nutri: Nutri,
)
