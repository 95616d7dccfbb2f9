/*
 * Builds an AddReviewViewModel from a reviews repository resolved through Kodein plus the
 * SavedStateHandle that the caller supplies.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.add_review.AddReviewViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddReviewViewModelFactory : (DirectDI, SavedStateHandle) -> AddReviewViewModel {
    /**
     * A new view model is created on each call, and the handle is passed through as given without
     * being read here.
     */
    override operator fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): AddReviewViewModel =
        AddReviewViewModel(
            reviewsRepository = di.instance(),
            savedStateHandle = savedStateHandle,
        )
}
