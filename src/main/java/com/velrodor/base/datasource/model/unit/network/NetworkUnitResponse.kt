/*
 * Wrapper that Gson fills with the unit entries from the JSON data array.
 */
package com.velrodor.base.datasource.model.unit.network

data class NetworkUnitResponse(
    val data: List<NetworkUnit>
)
