/*
 * Implements MyMacrosRepository by passing both calls straight to SecureRestService, with no
 * caching or mapping, so results and errors reach callers just as the service emits them. It also
 * supplies the Gson and DeprecatedApiHelper that NetworkRepository declares as overridable
 * properties.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

class MyMacrosRepositoryImpl(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
) : NetworkRepository(), MyMacrosRepository {

    override fun getMyMacros(): Single<NetworkMyMacros> {
        return secureRestService.getMyMacros()
    }

    override fun saveMyMacros(body: NetworkMyMacrosData): Single<NetworkMyMacros> {
        return secureRestService.saveMyMacros(body)
    }
}
