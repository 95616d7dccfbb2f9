/*
 * Hands SingletonProvider a provideFunc creating a SimpleIngredientDelegate; DirectDI goes unread
 * because the delegate needs no constructor arguments.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredient.SimpleIngredientDelegate
import org.kodein.di.DirectDI

internal object SimpleIngredientDelegateProvider : SingletonProvider<SimpleIngredientDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> SimpleIngredientDelegate = {
        SimpleIngredientDelegate()
    }
}
