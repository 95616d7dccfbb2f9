/*
 * Kodein type reference for DelegatesAdapter, whose superType names the adapter type for container
 * binding lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.ui.list.adapter.DelegatesAdapter

import org.kodein.type.TypeReference

class DelegatesAdapterTokenThree : TypeReference<DelegatesAdapter>()
