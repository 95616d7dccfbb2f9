/*
 * Creates an EntryDelegate with no arguments; DelegateModule registers it as a lazily built
 * singleton.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.entry.EntryDelegate
import org.kodein.di.DirectDI

internal object EntryDelegateProvider : (DirectDI) -> EntryDelegate {
    override fun invoke(context: DirectDI): EntryDelegate {
        return EntryDelegate()
    }
}
