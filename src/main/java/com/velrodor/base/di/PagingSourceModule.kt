/*
 * Registers nine paging source types in a Kodein module. Each is built on request with a rest
 * service resolved from the same container.
 */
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

/**
 * Holds the module as one shared value; a DI container must import it before these types resolve.
 */
object PagingSourceModule {
    val module = DI.Module("pagingSourceModule") {

        // A provider binding runs this lambda on every retrieval, so each caller gets a fresh
        // instance, not a shared one.
        bindProvider {
            // instance() resolves by the restService parameter's type, which the importing
            // container must bind or retrieval fails.
            ShortRecipePagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            MealsSearchPagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            FavouritesPagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            RecentMealsPagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            RecentMealsSearchPagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            RecipeReviewsPagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            MealGroupPagingSource(
                restService = instance(),
            )
        }

        bindProvider {
            MealGroupSearchPagingSource(
                restService = instance(),
            )
        }

        // Each binding is keyed by the type it builds, so a second binding for a type listed here
        // would clash.
        bindProvider {
            NotificationsPagingSource(
                restService = instance(),
            )
        }
    }
}
