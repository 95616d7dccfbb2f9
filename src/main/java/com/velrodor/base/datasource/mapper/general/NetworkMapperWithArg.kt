/*
 * Like NetworkMapper, but each conversion also receives an extra A value.
 */
package com.velrodor.base.datasource.mapper.general

interface NetworkMapperWithArg<in U, in A, out N> {

    fun mapToNetwork(ui: U, arg: A): N
}
