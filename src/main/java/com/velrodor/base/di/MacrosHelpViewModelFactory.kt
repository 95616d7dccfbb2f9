/*
 * Builds a MacrosHelpViewModel from a single dependency, a MacrosHelpDelegateManager looked up
 * untagged in the DirectDI container. The stateless object serves directly as the creation
 * function.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.macroshelp.MacrosHelpDelegateManager
import com.velrodor.feature.macroshelp.MacrosHelpViewModel

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Builds the view model from an untagged instance resolved through the DI container.
@Suppress("UNCHECKED_CAST")
internal object MacrosHelpViewModelFactory : (DirectDI, SavedStateHandle) -> MacrosHelpViewModel {
    override fun invoke(di: DirectDI, handle: SavedStateHandle): MacrosHelpViewModel {
        // The type token is built from the TypeReference subclass, and an absent binding makes
        // this lookup throw, so no view model is returned.
        val delegateManager = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(MacrosHelpViewModelFactoryTypeReference1().superType) as JVMTypeToken<MacrosHelpDelegateManager>, MacrosHelpDelegateManager::class.java), null)
        return MacrosHelpViewModel(delegateManager)
    }
}
