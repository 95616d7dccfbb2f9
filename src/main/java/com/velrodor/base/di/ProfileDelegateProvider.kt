/*
 * Creates a ProfileDelegate without arguments whenever invoked; Kodein's singleton binding keeps
 * the first one.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.profile.ProfileDelegate
import org.kodein.di.DirectDI

internal object ProfileDelegateProvider : (DirectDI) -> ProfileDelegate {
    override fun invoke(context: DirectDI): ProfileDelegate {
        return ProfileDelegate()
    }
}
