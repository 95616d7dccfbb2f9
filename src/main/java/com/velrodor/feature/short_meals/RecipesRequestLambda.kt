/*
 * Builds a paged stream of list items for a given key. It requests short recipes from the
 * repository with the view model's current sort settings, maps each page through three mapping
 * steps, caches the stream in the view model's scope, and passes every emission to a result
 * handler.
 */
package com.velrodor.feature.short_meals

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.EspressoIdlingResource

import io.reactivex.Flowable

internal class RecipesRequestLambda(
        private val recipeRepository: RecipesRepository,
        private val viewModel: ShortMealsViewModel,
        private val recipeUiMapper: ShortRecipeUiMapper
) : (Long) -> Flowable<PagingData<BaseDelegateItem>> {

    override fun invoke(key: Long): Flowable<PagingData<BaseDelegateItem>> {
        // Counts as pending work for Espresso before the stream is built.
        EspressoIdlingResource.increment()

        // Sort type and order are read once per call, so a new sort needs a new invocation.
        return recipeRepository
                .getShortRecipes(key, viewModel.sortType, viewModel.sortOrder)
                .map(ShortRecipeMapping(recipeUiMapper))
                .map(ViewModelPageMapping(viewModel))
                .map(PagingDataIdentity)
                .cachedIn(viewModel.viewModelScope)
                .doOnNext(PagingResultHandler(viewModel))
    }
}
