/*
 * Implements UserRepository by passing each call to SecureRestService and returning its Single
 * unchanged, with no mapping, caching or error handling in between.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.accountdeletion.NetworkDeleteAccountBody
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.model.userdata.SaveUserDataBody
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

/**
 * Gson and DeprecatedApiHelper only fill NetworkRepository's overridden properties, and the
 * methods use just secureRestService.
 */
class UserRepositoryImpl(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
) : NetworkRepository(), UserRepository {

    override fun getUserData(): Single<NetworkUser> {
        return secureRestService.getUserData()
    }

    override fun saveUserData(body: SaveUserDataBody): Single<NetworkUser> {
        return secureRestService.saveUserData(body)
    }

    /**
     * Success is only a Unit emission, so callers learn nothing beyond completion or error.
     */
    override fun deleteAccount(body: NetworkDeleteAccountBody): Single<Unit> {
        return secureRestService.deleteAccount(body)
    }
}
