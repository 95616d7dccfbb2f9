/*
 * Fulfils UnitRepository by forwarding getUnits to SecureRestService, so callers can depend on the
 * interface rather than on this class.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

class UnitRepositoryImpl(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val restService: SecureRestService,
) : NetworkRepository(),
    UnitRepository {

    /**
     * Nothing is cached here, and each call returns the service's Single unchanged.
     */
    override fun getUnits() = restService.getUnits()
}
