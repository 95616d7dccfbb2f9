/*
 * Object implementing the (DirectDI) -> ChooseRecipeButtonsDelegate function type, so Kodein can
 * call it directly as a binding creator.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.chooserecipebuttons.ChooseRecipeButtonsDelegate
import org.kodein.di.DirectDI

internal object ChooseRecipeButtonsDelegateProvider : (DirectDI) -> ChooseRecipeButtonsDelegate {
    override fun invoke(context: DirectDI): ChooseRecipeButtonsDelegate {
        return ChooseRecipeButtonsDelegate()
    }
}
