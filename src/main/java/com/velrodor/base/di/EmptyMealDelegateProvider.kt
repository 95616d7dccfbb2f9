/*
 * Hands SingletonProvider a provideFunc that constructs an EmptyMealDelegate without resolving
 * anything from DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.macrotracker.emptymeal.EmptyMealDelegate
import org.kodein.di.DirectDI

internal object EmptyMealDelegateProvider : SingletonProvider<EmptyMealDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> EmptyMealDelegate = {
        EmptyMealDelegate()
    }
}
