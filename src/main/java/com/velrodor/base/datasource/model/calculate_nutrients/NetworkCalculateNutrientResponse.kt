/*
 * With no @SerializedName, Gson matches the JSON key to the property name "data".
 */
package com.velrodor.base.datasource.model.calculate_nutrients

data class NetworkCalculateNutrientResponse(
    val data: NetworkCalculateNutrientData
)
