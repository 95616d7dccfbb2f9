/*
 * Gives SingletonProvider a provideFunc constructing a ScreenshotDelegate; the DirectDI argument
 * is unused since nothing is resolved.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.screenshot.ScreenshotDelegate
import org.kodein.di.DirectDI

internal object ScreenshotDelegateProvider : SingletonProvider<ScreenshotDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> ScreenshotDelegate = {
        ScreenshotDelegate()
    }
}
