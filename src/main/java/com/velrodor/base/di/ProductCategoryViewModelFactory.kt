/*
 * Builds a ProductCategoryViewModel from the ingredient repository and a product category UI
 * mapper, both resolved by type from the DI container passed in.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.feature.productcategory.ProductCategoryViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ProductCategoryViewModelFactory : (DirectDI, SavedStateHandle) -> ProductCategoryViewModel {
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): ProductCategoryViewModel {
        // The argument order follows the constructor: the repository first, then the mapper.
        return ProductCategoryViewModel(
            di.directDI.instance<IngredientRepository>(),
            di.directDI.instance<ProductCategoryUiMapper>()
        )
    }
}
