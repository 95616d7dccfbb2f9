/*
 * Keeps DelegatesPagedAdapter as a generic supertype argument, readable at runtime through
 * superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter

import org.kodein.type.TypeReference

class DelegatesPagedAdapterTypeReference : TypeReference<DelegatesPagedAdapter>()
