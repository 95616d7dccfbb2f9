/*
 * Contract for turning an N into a U model, contravariant in N and covariant in U.
 */
package com.velrodor.base.datasource.mapper.general

interface InternalMapper<in N, out U> {
    fun mapToModel(model: N): U
}
