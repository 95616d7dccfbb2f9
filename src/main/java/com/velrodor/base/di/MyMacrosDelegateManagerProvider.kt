/*
 * Factory object that builds a MyMacrosDelegateManager, handing it a context resolved by type from
 * the Kodein container.
 */
package com.velrodor.base.di

import com.velrodor.feature.mymacros.MyMacrosDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MyMacrosDelegateManagerProvider : (DirectDI) -> MyMacrosDelegateManager {
    override fun invoke(directDI: DirectDI): MyMacrosDelegateManager {
        return MyMacrosDelegateManager(
            context = directDI.instance(),
        )
    }
}
