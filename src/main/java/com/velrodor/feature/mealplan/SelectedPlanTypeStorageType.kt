/*
 * A Kodein type token whose generic supertype carries the SelectedPlanTypeStorage preferences
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage

import org.kodein.type.TypeReference

private class SelectedPlanTypeStorageType : TypeReference<SelectedPlanTypeStorage>()
