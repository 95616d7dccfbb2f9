/*
 * Holds a product update payload, and Gson writes categoryId under the JSON key category_id.
 */
package com.velrodor.feature.grocerylist.model

import com.google.gson.annotations.SerializedName

data class UpdateProductBody(
    val name: String,
    val amount: String,
    @SerializedName("category_id")
    val categoryId: Long,
    val purchased: Boolean,
)
