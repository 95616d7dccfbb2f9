/*
 * Kodein type reference that captures DelegatesAdapter as its generic supertype for building a
 * type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.macrotracker

import com.velrodor.base.ui.list.adapter.DelegatesAdapter

import org.kodein.type.TypeReference

internal class DelegatesAdapterTypeToken : TypeReference<DelegatesAdapter>()
