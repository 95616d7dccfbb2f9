/*
 * Request body with a leftover flag; Gson writes variantId under the key variant_id.
 */
package com.velrodor.base.datasource.model.mealplan

import com.google.gson.annotations.SerializedName

data class CreateLeftoverBody(
    val leftover: Boolean,
    @SerializedName("variant_id") val variantId: Long?
)
