/*
 * Returns a new SearchMealsViewModel on each call through its no-argument constructor, with no
 * container lookups.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import org.kodein.di.DirectDI

internal object SearchMealsViewModelFactory : (DirectDI, SavedStateHandle) -> SearchMealsViewModel {
    override fun invoke(di: DirectDI, handle: SavedStateHandle): SearchMealsViewModel {
        return SearchMealsViewModel()
    }
}
