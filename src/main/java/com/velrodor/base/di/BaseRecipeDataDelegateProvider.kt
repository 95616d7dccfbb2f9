/*
 * Supplies a provideFunc that builds a BaseRecipeDataDelegate, fetching MyMacrosStorage from the
 * DirectDI container, so that storage binding must already exist when the lambda runs.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegate
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object BaseRecipeDataDelegateProvider : AbstractDIProvider<BaseRecipeDataDelegate>() {
    override val provideFunc: (DirectDI) -> BaseRecipeDataDelegate = { directDI ->
        BaseRecipeDataDelegate(
            myMacrosStorage = directDI.instance<MyMacrosStorage>()
        )
    }
}
