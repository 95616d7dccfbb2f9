/*
 * Constructs IngredientInputDelegate for the delegate module's singleton binding; nothing is
 * resolved from the DirectDI context it receives.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredientinput.IngredientInputDelegate
import org.kodein.di.DirectDI

internal object IngredientInputDelegateProvider : (DirectDI) -> IngredientInputDelegate {
    override fun invoke(context: DirectDI): IngredientInputDelegate {
        return IngredientInputDelegate()
    }
}
