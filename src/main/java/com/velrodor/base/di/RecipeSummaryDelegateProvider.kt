/*
 * Hands SingletonProvider a provideFunc that creates a RecipeSummaryDelegate, ignoring DirectDI
 * because the constructor takes no parameters.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipesummary.RecipeSummaryDelegate
import org.kodein.di.DirectDI

internal object RecipeSummaryDelegateProvider : SingletonProvider<RecipeSummaryDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> RecipeSummaryDelegate = {
        RecipeSummaryDelegate()
    }
}
