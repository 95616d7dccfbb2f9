/*
 * Subclassing TypeReference fixes SelectedPlanTypeStorage as a generic type argument that Kodein
 * can recover at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import org.kodein.type.TypeReference

class FavoritesViewModelFactorySelectedPlanTypeStorageTypeRef : TypeReference<SelectedPlanTypeStorage>()
