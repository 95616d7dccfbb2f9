/*
 * Gives SingletonProvider a provideFunc constructing a MealDelegate, with DirectDI left unused.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.meal.MealDelegate
import org.kodein.di.DirectDI

internal object MealDelegateProvider : SingletonProvider<MealDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MealDelegate = {
        MealDelegate()
    }
}
