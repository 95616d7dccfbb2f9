/*
 * Kodein creator for IngredientDelegate, which needs no injected dependencies, so the DirectDI
 * context is ignored.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredient.IngredientDelegate
import org.kodein.di.DirectDI

internal object IngredientDelegateProvider : (DirectDI) -> IngredientDelegate {
    override fun invoke(context: DirectDI): IngredientDelegate {
        return IngredientDelegate()
    }
}
