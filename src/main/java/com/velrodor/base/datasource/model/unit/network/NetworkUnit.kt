/*
 * One unit entry with a symbol, a base unit (JSON key base_unit) and an integer factor.
 */
package com.velrodor.base.datasource.model.unit.network

import com.google.gson.annotations.SerializedName

data class NetworkUnit(
    val symbol: String,
    @SerializedName("base_unit") val baseUnit: String,
    val factor: Int
)
