package com.velrodor.base.di

import org.kodein.di.DI

/**
 * The name identifies this module; keep it unique among imported modules.
 */
object DelegateManagerModule {
    val module = DI.Module(name = "delegateManagerModule") {
        delegateManagerBindings()
    }
}
