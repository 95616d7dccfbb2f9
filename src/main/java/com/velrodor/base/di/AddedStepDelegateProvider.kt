/*
 * Creator function that DelegateModule binds as a singleton; it constructs AddedStepDelegate
 * without dependencies.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegate
import org.kodein.di.DirectDI

internal object AddedStepDelegateProvider : (DirectDI) -> AddedStepDelegate {
    override fun invoke(context: DirectDI): AddedStepDelegate {
        return AddedStepDelegate()
    }
}
