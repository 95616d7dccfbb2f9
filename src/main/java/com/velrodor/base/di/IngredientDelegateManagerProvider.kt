/*
 * Supplies Kodein with a new IngredientDelegateManager on each invoke; nothing is resolved from
 * the container.
 */
package com.velrodor.base.di

import com.velrodor.feature.common.manager.IngredientDelegateManager
import org.kodein.di.DirectDI

internal object IngredientDelegateManagerProvider : (DirectDI) -> IngredientDelegateManager {

    override fun invoke(direct: DirectDI) = IngredientDelegateManager()
}
