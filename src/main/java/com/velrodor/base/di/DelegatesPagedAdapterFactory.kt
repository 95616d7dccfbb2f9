/*
 * Gives the container a single entry point for building the paged list adapter.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import org.kodein.di.DirectDI

/**
 * Builds a DelegatesPagedAdapter with every list delegate resolved from the container.
 */
internal object DelegatesPagedAdapterFactory {
    /**
     * Each call builds a new paged adapter from the given container.
     */
    fun create(directDI: DirectDI): DelegatesPagedAdapter = AdapterModuleDelegatesProvider(directDI)
}
