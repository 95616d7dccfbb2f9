package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.ui.list.adapter.DelegatesAdapter

import org.kodein.type.TypeReference

/**
 * A separate token class that resolves to the DelegatesAdapter type.
 */
class DelegatesAdapterTokenOne : TypeReference<DelegatesAdapter>()
