/*
 * Offers two ways to search meals by a query and a search type: a paged stream that the Jetpack
 * Paging Pager builds over a freshly created MealsSearchPagingSource, and a one-shot request. The
 * paged path leaves all loading to the paging source. The one-shot path calls SecureRestService
 * directly and emits only the data list from its response.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import com.google.gson.Gson
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.MealsSearchPagingSource
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Flowable
import io.reactivex.Single

class MealsRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val mealsSearchPagingSource: () -> MealsSearchPagingSource,
    private val secureRestService: SecureRestService,
) : NetworkRepository() {

    /**
     * On every invalidation the Pager asks the factory for a new source, and setParams runs on it
     * before it is returned, so the same query and search type are applied again each time.
     */
    fun searchMeals(query: String, typeOfSearch: String): Flowable<PagingData<ShortRecipePagingResult>> {
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                mealsSearchPagingSource().setParams(query, typeOfSearch)
            }
        ).flowable
    }

    fun searchMealsNonPaged(
        typeOfSearch: String,
        query: String
    ): Single<List<NetworkShortRecipeData>> {
        // This takes the search type before the query, the reverse of searchMeals. The map step
        // drops the response wrapper and emits its data list.
        return secureRestService.getMealsForQuery(typeOfSearch, query, 1, 20).map { it.data }
    }
}
