/*
 * Hands SingletonProvider a provideFunc creating a TotalTimeDelegate; the DirectDI argument is
 * ignored because no dependencies are needed.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.totaltime.TotalTimeDelegate
import org.kodein.di.DirectDI

internal object TotalTimeDelegateProvider : SingletonProvider<TotalTimeDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> TotalTimeDelegate = {
        TotalTimeDelegate()
    }
}
