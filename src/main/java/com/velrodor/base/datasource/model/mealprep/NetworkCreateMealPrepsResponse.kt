/*
 * Response wrapper holding the created meal preps, read from the "data" key.
 */
package com.velrodor.base.datasource.model.mealprep

data class NetworkCreateMealPrepsResponse(

    val data: List<NetworkCreateMealPrep>

)
