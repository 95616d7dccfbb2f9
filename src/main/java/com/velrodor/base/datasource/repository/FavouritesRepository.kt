/*
 * Serves favourite recipes as a paged RxJava Flowable and adds or removes single favourites
 * through the authenticated REST service. Paged reads go through a FavouritesPagingSource, while
 * the add and remove calls go to the service directly.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.FavouritesPagingSource
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Flowable
import io.reactivex.Single

class FavouritesRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val favouritesPagingSource: () -> FavouritesPagingSource,
    private val secureRestService: SecureRestService
) : NetworkRepository() {

    fun getFavourites(type: String): Flowable<PagingData<ShortRecipePagingResult>> {
        // A factory is used because Paging needs a fresh PagingSource after each invalidation, and
        // each new source gets the same type filter. The first load and every later page both ask
        // for 20 items.
        return Pager(config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        ),
            pagingSourceFactory = { favouritesPagingSource().setType(type) }
        ).flowable
    }

    fun addRecipeToFavorites(recipeType: String, recipeId: Long): Single<Unit> =
        secureRestService.addRecipeToFavorites(recipeType, recipeId)

    /**
     * Both this method and addRecipeToFavorites take a recipe type and id and return the service's
     * Single unchanged.
     */
    fun removeRecipesFromFavorites(recipeType: String, recipeId: Long): Single<Unit> =
        secureRestService.removeRecipeFromFavorites(recipeType, recipeId)
}
