/*
 * Supplies MyMacrosDescriptionDelegate to Kodein; the creator keeps no state and ignores DirectDI,
 * so the singleton binding alone controls instance reuse.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mymacros.description.MyMacrosDescriptionDelegate
import org.kodein.di.DirectDI

internal object MyMacrosDescriptionDelegateProvider : (DirectDI) -> MyMacrosDescriptionDelegate {
    override fun invoke(context: DirectDI): MyMacrosDescriptionDelegate {
        return MyMacrosDescriptionDelegate()
    }
}
