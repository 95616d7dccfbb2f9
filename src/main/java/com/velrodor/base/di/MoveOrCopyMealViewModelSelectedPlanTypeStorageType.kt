/*
 * Captures SelectedPlanTypeStorage in its generic supertype so the move-or-copy factory's
 * container lookup sees the full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage

import org.kodein.type.TypeReference

class MoveOrCopyMealViewModelSelectedPlanTypeStorageType : TypeReference<SelectedPlanTypeStorage>()
