/*
 * Hands Kodein a new NutritionDelegateManager on each invoke without resolving anything from
 * DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.feature.common.manager.NutritionDelegateManager
import org.kodein.di.DirectDI

internal object NutritionDelegateManagerProvider : (DirectDI) -> NutritionDelegateManager {

    override fun invoke(direct: DirectDI) = NutritionDelegateManager()
}
