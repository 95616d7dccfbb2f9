/*
 * Gives the container a single entry point for building the list adapter.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import org.kodein.di.DirectDI

/**
 * Builds a DelegatesAdapter with every list delegate resolved from the container.
 */
internal object DelegatesAdapterFactory {
    /**
     * Each call builds a new adapter from the given container.
     */
    fun create(directDI: DirectDI): DelegatesAdapter = DelegatesAdapterProvider(directDI)
}
