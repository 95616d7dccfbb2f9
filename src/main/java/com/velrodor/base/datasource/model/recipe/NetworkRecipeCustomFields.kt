/*
 * Holds a recipe's freezing and storage instruction texts, which Gson maps from snake_case JSON
 * keys.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkRecipeCustomFields(
    @SerializedName("freezing_instruction")
    val freezingInstruction: String?,
    @SerializedName("storage_instruction")
    val storageInstruction: String?
) : Parcelable
