package com.velrodor.base.di

import com.velrodor.base.datasource.paging.FavouritesPagingSource
import com.velrodor.base.datasource.paging.MealsSearchPagingSource
import com.velrodor.base.datasource.paging.NotificationsPagingSource
import com.velrodor.base.datasource.paging.RecentMealsPagingSource
import com.velrodor.base.datasource.paging.RecentMealsSearchPagingSource
import com.velrodor.base.datasource.paging.ShortRecipePagingSource
import com.velrodor.base.datasource.paging.meal_group.MealGroupPagingSource
import com.velrodor.base.datasource.paging.meal_group.MealGroupSearchPagingSource
import com.velrodor.base.datasource.paging.recipe_reviews.RecipeReviewsPagingSource
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

object PagingSourceModule {
    /**
     * Each binding is keyed by the constructed class, so every source type appears once. A second
     * binding for the same type makes Kodein reject the module unless overriding is allowed.
     */
    val module = DI.Module("pagingSourceModule") {

        // bindProvider builds a fresh instance on every retrieval, so no two consumers share one
        // paging source or its loading state. Switching to a singleton would make them share it.
        bindProvider {
            ShortRecipePagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            MealsSearchPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            FavouritesPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            RecentMealsPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            RecentMealsSearchPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            RecipeReviewsPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            MealGroupPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            MealGroupSearchPagingSource(
                secureRestService = instance(),
            )
        }

        bindProvider {
            NotificationsPagingSource(
                secureRestService = instance(),
            )
        }
    }
}
