@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.list.adapter.DelegatesAdapter

import org.kodein.type.TypeReference

/**
 * Captures the DelegatesAdapter type for Kodein's generic type tokens.
 */
class DelegatesAdapterTypeReference : TypeReference<DelegatesAdapter>()
