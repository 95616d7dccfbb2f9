/*
 * Type token for MacroTrackerItemDetailsDelegateManager; MacroTrackerItemDetailsViewModelFactory
 * reads its superType to resolve macroTrackerItemDetailsDelegateManager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsDelegateManager

import org.kodein.type.TypeReference

class MacroTrackerItemDetailsDelegateManagerRef : TypeReference<MacroTrackerItemDetailsDelegateManager>()
