/*
 * Creates a GroceryListDelegateManager from three mappers pulled from DirectDI; each instance()
 * call resolves by its parameter's type, so every mapper needs a binding.
 */
package com.velrodor.base.di

import com.velrodor.feature.grocerylist.GroceryListDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object GroceryListDelegateManagerProvider : (DirectDI) -> GroceryListDelegateManager {

    override fun invoke(direct: DirectDI) = GroceryListDelegateManager(
        productUiMapper = direct.instance(),
        productHeaderUiMapper = direct.instance(),
        productEditModeUiMapper = direct.instance(),
    )
}
