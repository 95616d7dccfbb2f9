/*
 * Gives SingletonProvider a provideFunc that constructs a ComparePlansDelegate, ignoring the
 * DirectDI argument since it needs nothing.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.compareplans.ComparePlansDelegate
import org.kodein.di.DirectDI

internal object ComparePlansDelegateProvider : SingletonProvider<ComparePlansDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> ComparePlansDelegate = {
        ComparePlansDelegate()
    }
}
