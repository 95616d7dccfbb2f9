/*
 * Supplies recipe categories grouped by headings to callers as one RxJava result fetched through
 * the authenticated REST service.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.recipecategory.NetworkCategoriesGroupedByHeadings
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

/**
 * Only forwards to secureRestService. The Gson and helper are given to NetworkRepository as
 * constructor overrides.
 */
class CategoriesRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService
) : NetworkRepository() {

    /**
     * Nothing is mapped or cached here, so the Single from the service, including any error it
     * emits, reaches the caller as is.
     */
    fun getCategoriesGroupedByHeadings(): Single<NetworkCategoriesGroupedByHeadings> =
        secureRestService.getCategoriesGroupedByHeadings()
}
