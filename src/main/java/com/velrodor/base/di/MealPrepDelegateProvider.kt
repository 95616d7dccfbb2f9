/*
 * Builds a MealPrepDelegate with no arguments whenever Kodein invokes this creator with its
 * DirectDI context.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealprep.MealPrepDelegate
import org.kodein.di.DirectDI

internal object MealPrepDelegateProvider : (DirectDI) -> MealPrepDelegate {
    override fun invoke(context: DirectDI): MealPrepDelegate {
        return MealPrepDelegate()
    }
}
