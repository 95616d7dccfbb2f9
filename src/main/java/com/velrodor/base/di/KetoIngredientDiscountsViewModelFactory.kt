package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.ketoingredientdiscounts.KetoIngredientDiscountsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Resolves both constructor dependencies eagerly at each call. A missing binding fails here, when
 * the view model is built.
 */
internal object KetoIngredientDiscountsViewModelFactory : (DirectDI, SavedStateHandle) -> KetoIngredientDiscountsViewModel {

    // Each dependency is resolved untagged, its type inferred from the constructor parameter.
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): KetoIngredientDiscountsViewModel =
        KetoIngredientDiscountsViewModel(
            directDI.instance(),
            directDI.instance()
        )
}
