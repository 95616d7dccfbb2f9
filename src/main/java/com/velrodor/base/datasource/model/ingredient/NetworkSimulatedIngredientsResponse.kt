/*
 * Wraps the simulated ingredients payload in a single data field.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkSimulatedIngredientsResponse(
    val data: NetworkSimulatedIngredientsData,
)
