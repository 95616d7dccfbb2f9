/*
 * Registers two Kodein provider bindings, one for DelegatesAdapter and one for
 * DelegatesPagedAdapter, both untagged. Each binding builds its type token from a TypeReference
 * subclass, then calls its factory's create with the current directDI each time the type is
 * retrieved.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter

import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Binds the delegates adapters as untagged providers.
 */
object AdapterModuleBindings : (DI.Builder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: DI.Builder) {
        // bind basic delegate adapter, view factory is passed to adapter
        val contextType = builder.contextType
        // The TypeReference subclass's superType carries the adapter type argument; the cast to
        // JVMTypeToken is unchecked, which the function-level suppression covers.
        val token = typeToken(DelegatesAdapterTypeReference().superType) as JVMTypeToken<DelegatesAdapter>
        // The delegate pairs the generic token with the adapter's raw JVM class.
        val adapterType: TypeToken<DelegatesAdapter> =
            GenericJVMTypeTokenDelegate(token, DelegatesAdapter::class.java)
        // Both null arguments leave the binding untagged with no explicit override setting.
        builder.Bind(null, null, Provider(contextType, adapterType) {
            DelegatesAdapterFactory.create(directDI)
        })
        // bind paged adapter, view factory is passed to adapter
        val contextType1 = builder.contextType
        // Repeats the same token steps for the paged adapter.
        val token2 = typeToken(DelegatesPagedAdapterTypeReference().superType) as JVMTypeToken<DelegatesPagedAdapter>
        val pagedAdapterType: TypeToken<DelegatesPagedAdapter> =
            GenericJVMTypeTokenDelegate(token2, DelegatesPagedAdapter::class.java)
        builder.Bind(null, null, Provider(contextType1, pagedAdapterType) {
            DelegatesPagedAdapterFactory.create(directDI)
        })
    }
}
