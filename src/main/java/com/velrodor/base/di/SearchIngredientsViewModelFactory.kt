package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.SimpleIngredientUiMapper
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.UnitRepository
import com.velrodor.feature.search_ingredients.SearchIngredientsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

/**
 * Each call builds a new view model from the given DirectDI. It is typed as a function, so it can
 * be passed wherever such a function is expected.
 */
internal object SearchIngredientsViewModelFactory : (DirectDI, SavedStateHandle) -> SearchIngredientsViewModel {
    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle): SearchIngredientsViewModel {
        // The cast throws ClassCastException if the container passed in does not implement
        // DirectDIAware.
        val aware = bindFactory as DirectDIAware
        // Each lookup fails if the type has no binding, before any view model is built.
        val repository = aware.instance<IngredientRepository>()
        val mapper = aware.instance<SimpleIngredientUiMapper>()
        val unitRepository: UnitRepository = aware.instance<UnitRepository>()
        val productCategoryUiMapper: ProductCategoryUiMapper = aware.instance<ProductCategoryUiMapper>()

        return SearchIngredientsViewModel(
            ingredientRepository = repository,
            simpleIngredientUiMapper = mapper,
            unitRepository = unitRepository,
            productCategoryUiMapper = productCategoryUiMapper
        )
    }
}
