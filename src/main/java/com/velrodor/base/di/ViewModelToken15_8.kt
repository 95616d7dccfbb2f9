/*
 * Records SelectedPlanTypeStorage as the superclass type argument, available to a Kodein type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import org.kodein.type.TypeReference

class ViewModelToken15_8 : TypeReference<SelectedPlanTypeStorage>()
