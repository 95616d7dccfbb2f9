/*
 * Factory object, typed as a function from DirectDI, that creates a MacrosHelpDelegateManager with
 * no dependencies.
 */
package com.velrodor.base.di

import com.velrodor.feature.macroshelp.MacrosHelpDelegateManager
import org.kodein.di.DirectDI

internal object MacrosHelpDelegateManagerProvider : (DirectDI) -> MacrosHelpDelegateManager {

    override fun invoke(bindProvider: DirectDI): MacrosHelpDelegateManager {
        return MacrosHelpDelegateManager()
    }
}
