/*
 * Builds ShortRecipeDelegate and resolves its one constructor argument from DirectDI by type; its
 * provider binding reruns this on every lookup.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegate
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ShortRecipeDelegateProvider : (DirectDI) -> ShortRecipeDelegate {

    override fun invoke(context: DirectDI): ShortRecipeDelegate {
        return ShortRecipeDelegate(
            context.instance()
        )
    }
}
