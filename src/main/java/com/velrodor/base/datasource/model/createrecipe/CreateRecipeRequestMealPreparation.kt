/*
 * Per-meal descriptions sent under meal_preparation in CreateRecipeRequest; every field is
 * nullable and has no default, so callers must pass each one, even as null.
 */
package com.velrodor.base.datasource.model.createrecipe

import com.google.gson.annotations.SerializedName

data class CreateRecipeRequestMealPreparation(
    @SerializedName("breakfast_description") val breakfastDescription: String?,
    @SerializedName("lunch_description") val lunchDescription: String?,
    @SerializedName("dinner_description") val dinnerDescription: String?,
    @SerializedName("snack_description") val snackDescription: String?,
)
