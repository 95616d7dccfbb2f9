/*
 * Creates an InfoCardDelegate with null as its only constructor argument, taking nothing from the
 * DirectDI context.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardDelegate
import org.kodein.di.DirectDI

internal object InfoCardDelegateProvider : (DirectDI) -> InfoCardDelegate {
    override fun invoke(context: DirectDI): InfoCardDelegate {
        return InfoCardDelegate(null)
    }
}
