/*
 * Holds the meal-prep payload found under a response's data field.
 */
package com.velrodor.base.datasource.model.mealprep

data class NetworkMealPrepsResponse(val data: NetworkMealPreps)
