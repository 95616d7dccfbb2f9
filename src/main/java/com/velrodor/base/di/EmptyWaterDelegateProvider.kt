/*
 * Hands SingletonProvider a provideFunc creating an EmptyWaterDelegate; the DirectDI argument is
 * ignored because no dependencies are needed.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.macrotracker.empty_water.EmptyWaterDelegate
import org.kodein.di.DirectDI

internal object EmptyWaterDelegateProvider : SingletonProvider<EmptyWaterDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> EmptyWaterDelegate = {
        EmptyWaterDelegate()
    }
}
