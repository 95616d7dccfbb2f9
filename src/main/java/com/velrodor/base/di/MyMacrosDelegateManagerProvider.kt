package com.velrodor.base.di

import com.velrodor.feature.mymacros.MyMacrosDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object MyMacrosDelegateManagerProvider : (DirectDI) -> MyMacrosDelegateManager {
    override fun invoke(bindProvider: DirectDI): MyMacrosDelegateManager {
        val directDI = (bindProvider as DirectDIAware).directDI
        // Context resolves by parameter type; without a matching binding this call throws.
        return MyMacrosDelegateManager(
            context = directDI.instance(),
        )
    }
}
