/*
 * Hands SingletonProvider a provideFunc creating a CookbookBannerDelegate; the DirectDI argument
 * goes unused because the constructor takes nothing.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerDelegate
import org.kodein.di.DirectDI

internal object CookbookBannerDelegateProvider : SingletonProvider<CookbookBannerDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> CookbookBannerDelegate = {
        CookbookBannerDelegate()
    }
}
