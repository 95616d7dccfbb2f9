/*
 * Builds a fresh AddButtonDelegate for Kodein, using nothing from the DirectDI context passed in.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegate
import org.kodein.di.DirectDI

internal object AddButtonDelegateProvider : (DirectDI) -> AddButtonDelegate {
    override fun invoke(context: DirectDI): AddButtonDelegate {
        return AddButtonDelegate()
    }
}
