/*
 * Builds a SearchIngredientsViewModel from a Kodein DirectDI container. The object is a (DirectDI,
 * SavedStateHandle) function, so it fits any slot typed that way. Each call resolves an ingredient
 * repository, a unit repository and two UI mappers by type, then passes them by name to a new view
 * model.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.SimpleIngredientUiMapper
import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.base.datasource.repository.UnitRepository
import com.velrodor.feature.search_ingredients.SearchIngredientsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object SearchIngredientsViewModelFactory : (DirectDI, SavedStateHandle) -> SearchIngredientsViewModel {
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): SearchIngredientsViewModel {
        // Only the reified type argument picks the binding, and the local's type is inferred from
        // it. Changing the type argument changes which instance is fetched.
        val repository = directDI.instance<IngredientRepository>()
        val mapper = directDI.instance<SimpleIngredientUiMapper>()
        val unitRepository: UnitRepository = directDI.instance<UnitRepository>()
        val productCategoryUiMapper: ProductCategoryUiMapper = directDI.instance<ProductCategoryUiMapper>()

        return SearchIngredientsViewModel(
            ingredientRepository = repository,
            simpleIngredientUiMapper = mapper,
            unitRepository = unitRepository,
            productCategoryUiMapper = productCategoryUiMapper
        )
    }
}
