/*
 * Describes one ingredient in a network request body; Gson writes the three annotated properties
 * under snake_case keys such as category_id.
 */
package com.velrodor.base.datasource.model.common.network

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

/**
 * Only name and nutri are non-null references, and isOptional is a plain Boolean.
 */
data class NetworkIngredientRequest(
    val name:String,
    val amount:String?,
    val unit:String?,
    val notes:String?,
    @SerializedName("category_id")  val categoryId: Long?,
    val image: String?,
    @SerializedName("meal_id")  val mealId: Long?,
    val nutri: Nutri,
    @SerializedName("is_optional")  val isOptional: Boolean,
)
