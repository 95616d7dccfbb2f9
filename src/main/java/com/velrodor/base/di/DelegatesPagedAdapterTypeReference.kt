@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter

import org.kodein.type.TypeReference

/**
 * Captures the DelegatesPagedAdapter type for Kodein's generic type tokens.
 */
class DelegatesPagedAdapterTypeReference : TypeReference<DelegatesPagedAdapter>()
