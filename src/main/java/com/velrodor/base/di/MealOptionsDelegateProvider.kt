/*
 * Hands SingletonProvider a provideFunc creating a MealOptionsDelegate; the DirectDI argument is
 * ignored since nothing is resolved.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegate
import org.kodein.di.DirectDI

internal object MealOptionsDelegateProvider : SingletonProvider<MealOptionsDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MealOptionsDelegate = {
        MealOptionsDelegate()
    }
}
