/*
 * Supplies one ErrorHandler per Activity, built from that Activity.
 */
package com.velrodor.base.di

import android.app.Activity
import com.velrodor.base.ui.error.ErrorHandler
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.scoped
import org.kodein.di.singleton

object UiModule {
    val module = DI.Module("uiModule") {
        // The weak scope lets a finished Activity be collected along with its cached handler.
        bind<ErrorHandler>() with scoped<Activity>(WeakContextScope.of()).singleton {
            ErrorHandler(context)
        }
    }
}
