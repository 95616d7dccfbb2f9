/*
 * Contract for turning a U value into its network form N.
 */
package com.velrodor.base.datasource.mapper.general

interface NetworkMapper<in U, out N> {

    fun mapToNetwork(ui: U): N
}
