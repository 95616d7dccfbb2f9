/*
 * Gives Kodein a new RecipePageDelegateManager on each invoke; the DirectDI argument is not
 * consulted.
 */
package com.velrodor.base.di

import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager
import org.kodein.di.DirectDI

internal object RecipePageDelegateManagerProvider : (DirectDI) -> RecipePageDelegateManager {

    override fun invoke(direct: DirectDI) = RecipePageDelegateManager()
}
