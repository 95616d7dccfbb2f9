/*
 * Kodein TypeReference capturing DelegatesAdapter as a type token; @JvmSuppressWildcards keeps
 * Java wildcards out.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import org.kodein.type.TypeReference

class DelegatesAdapterType4 : TypeReference<@JvmSuppressWildcards DelegatesAdapter>()
