/*
 * Builds a MoreDelegateManager from a Kodein DirectDI by resolving its UserDataStorage dependency.
 * As a function object it can be handed to a binding as its factory, and each invoke performs a
 * fresh container lookup, so the storage binding must be registered first.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.more.util.MoreDelegateManager
import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

internal object MoreDelegateManagerProvider : (DirectDI) -> MoreDelegateManager {
    override fun invoke(scope: DirectDI): MoreDelegateManager {
        // Generic type token for the UserDataStorage binding
        @Suppress("UNCHECKED_CAST")
        val token = typeToken(object : TypeReference<UserDataStorage>() {}.superType) as JVMTypeToken<UserDataStorage>
        // The null tag means only the untagged UserDataStorage binding matches, and Kodein throws
        // when none is bound.
        return MoreDelegateManager(
            scope.directDI.Instance(
                GenericJVMTypeTokenDelegate(token, UserDataStorage::class.java),
                tag = null
            )
        )
    }
}
