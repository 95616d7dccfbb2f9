/*
 * Gives SingletonProvider a provideFunc that constructs an InternalSectionHeaderDelegate, ignoring
 * DirectDI since the delegate takes no constructor arguments.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredients.InternalSectionHeaderDelegate
import org.kodein.di.DirectDI

internal object InternalSectionHeaderDelegateProvider : SingletonProvider<InternalSectionHeaderDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> InternalSectionHeaderDelegate = {
        InternalSectionHeaderDelegate()
    }
}
