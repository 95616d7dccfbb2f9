/*
 * Builds two paged streams of short recipes: recent meals, and recent meals filtered by a search
 * string. Each stream draws on its own injected source factory. Both use the same 20-item
 * configuration and differ only in which source is created and how it is set up.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import com.google.gson.Gson
import com.velrodor.base.datasource.paging.RecentMealsPagingSource
import com.velrodor.base.datasource.paging.RecentMealsSearchPagingSource
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Flowable

class RecentMealsRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val recentMealsPagingSource: () -> RecentMealsPagingSource,
    private val recentMealsSearchPagingSource: () -> RecentMealsSearchPagingSource,
) : NetworkRepository() {

    /**
     * setup() runs on every source the factory produces, so a source rebuilt after invalidation is
     * set up exactly like the first one.
     */
    fun getRecentMeals(): Flowable<PagingData<ShortRecipePagingResult>> {
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                recentMealsPagingSource().setup()
            }
        ).flowable
    }

    /**
     * The search string is captured by the lambda, so each rebuilt source gets the same search
     * through setup(search).
     */
    fun getRecentMealsSearch(search: String): Flowable<PagingData<ShortRecipePagingResult>> {
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                recentMealsSearchPagingSource().setup(search)
            }
        ).flowable
    }
}
