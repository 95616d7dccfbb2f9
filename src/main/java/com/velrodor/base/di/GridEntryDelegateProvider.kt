/*
 * Gives SingletonProvider a provideFunc constructing a GridEntryDelegate, never reading the
 * DirectDI it receives.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.entry.GridEntryDelegate
import org.kodein.di.DirectDI

internal object GridEntryDelegateProvider : SingletonProvider<GridEntryDelegate>() {
    override val provideFunc: (directDI: DirectDI) -> GridEntryDelegate = { GridEntryDelegate() }
}
