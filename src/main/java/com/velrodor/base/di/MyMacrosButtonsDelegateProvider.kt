/*
 * Kodein creator returning a new MyMacrosButtonsDelegate; it needs no other bindings to be
 * present.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mymacros.buttons.MyMacrosButtonsDelegate
import org.kodein.di.DirectDI

internal object MyMacrosButtonsDelegateProvider : (DirectDI) -> MyMacrosButtonsDelegate {
    override fun invoke(context: DirectDI): MyMacrosButtonsDelegate {
        return MyMacrosButtonsDelegate()
    }
}
