/*
 * Type token for SelectedPlanTypeStorage; GroceryListViewModelFactory resolves it for the view
 * model's planTypeStorage parameter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage

import org.kodein.type.TypeReference

class GroceryListSelectedPlanTypeStorageRef : TypeReference<SelectedPlanTypeStorage>()
