/*
 * Contract for turning a network value N into its UI form U.
 */
package com.velrodor.base.datasource.mapper.general

interface UiMapper<in N, out U> {

    fun mapToUi(network: N): U
}
