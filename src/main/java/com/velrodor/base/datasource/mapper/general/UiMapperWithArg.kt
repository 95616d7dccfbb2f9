/*
 * Like UiMapper, but each conversion also receives an extra A value.
 */
package com.velrodor.base.datasource.mapper.general

interface UiMapperWithArg<in N, in A, out U> {
    fun mapToUi(network: N, arg: A): U
}
