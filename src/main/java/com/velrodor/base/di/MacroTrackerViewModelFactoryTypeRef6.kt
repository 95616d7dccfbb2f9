/*
 * Type token for SaveRecipeStatusPublisher, and extending TypeReference keeps the generic argument
 * past erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef6 : TypeReference<SaveRecipeStatusPublisher>()
