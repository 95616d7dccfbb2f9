/*
 * Declares a single call that fetches the unit list as one NetworkUnitResponse.
 */
package com.velrodor.base.datasource.repository

import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse

import io.reactivex.Single

interface UnitRepository {

    fun getUnits(): Single<NetworkUnitResponse>
}
