/*
 * Like InternalMapper, but each conversion also receives an extra Arg value.
 */
package com.velrodor.base.datasource.mapper.general

interface InternalMapperWithArg<in N, in Arg, out U> {
    fun mapToModel(model: N, arg: Arg): U
}
