@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

/**
 * Keeps SaveRecipeStatusPublisher as the type argument, for the MacroTrackerItemDetailsViewModelFactory lookup.
 */
class MacroTrackerItemDetailsSaveRecipeStatusPublisherRef : TypeReference<SaveRecipeStatusPublisher>()
