/*
 * Kodein creator returning a new FaqDelegate; the DirectDI context goes unused.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.faq.FaqDelegate
import org.kodein.di.DirectDI

internal object FaqDelegateProvider : (DirectDI) -> FaqDelegate {
    override fun invoke(context: DirectDI): FaqDelegate {
        return FaqDelegate()
    }
}
