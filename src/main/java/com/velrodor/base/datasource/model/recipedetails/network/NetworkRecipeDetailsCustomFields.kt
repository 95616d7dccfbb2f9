/*
 * Carries a recipe's extra fields, such as storage and freezing instructions, as Gson decodes them
 * from snake_case JSON keys.
 */
package com.velrodor.base.datasource.model.recipedetails.network

import com.google.gson.annotations.SerializedName

/**
 * All fields except id are nullable, so a missing key leaves null.
 */
data class NetworkRecipeDetailsCustomFields(
    val id: Int,
    @SerializedName("origin_name") val originName: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("storage_instruction") val storageInstruction: String?,
    @SerializedName("freezing_instruction") val freezingInstruction: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
