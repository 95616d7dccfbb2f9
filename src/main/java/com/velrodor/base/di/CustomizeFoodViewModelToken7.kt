/*
 * Holds SelectedPlanTypeStorage as a generic supertype argument, giving Kodein a runtime-readable
 * type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import org.kodein.type.TypeReference

class CustomizeFoodViewModelToken7 : TypeReference<SelectedPlanTypeStorage>()
