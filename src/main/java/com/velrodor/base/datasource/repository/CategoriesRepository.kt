package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.recipecategory.NetworkCategoriesGroupedByHeadings
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

/**
 * Only forwards to secureRestService. The Gson and helper are given to NetworkRepository through
 * the overrides below.
 */
class CategoriesRepository(
    private val gson: Gson,
    private val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService
) : NetworkRepository() {

    override fun getGson(): Gson = gson
    override fun getDeprecatedApiHelper() = deprecatedApiHelper

    /**
     * Passes the service Single through without mapping or caching.
     */
    fun getCategoriesGroupedByHeadings(): Single<NetworkCategoriesGroupedByHeadings> =
        secureRestService.getCategoriesGroupedByHeadings()
}
