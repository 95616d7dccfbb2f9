/*
 * Hands SingletonProvider a provideFunc creating an IngredientEntryDelegate; the DirectDI argument
 * goes unused because the constructor is empty.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegate
import org.kodein.di.DirectDI

internal object IngredientEntryDelegateProvider : SingletonProvider<IngredientEntryDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> IngredientEntryDelegate = {
        IngredientEntryDelegate()
    }
}
