/*
 * Gives SingletonProvider a provideFunc that constructs a MealPrepSectionDelegate, leaving
 * DirectDI unused because the constructor takes no arguments.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.meal_prep_section.MealPrepSectionDelegate
import org.kodein.di.DirectDI

internal object MealPrepSectionDelegateProvider : SingletonProvider<MealPrepSectionDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MealPrepSectionDelegate = {
        MealPrepSectionDelegate()
    }
}
