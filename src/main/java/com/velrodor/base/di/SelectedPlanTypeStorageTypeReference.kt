/*
 * Subclassing Kodein's TypeReference keeps SelectedPlanTypeStorage as a concrete runtime type so
 * it is not lost to erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage

import org.kodein.type.TypeReference

class SelectedPlanTypeStorageTypeReference : TypeReference<SelectedPlanTypeStorage>()
