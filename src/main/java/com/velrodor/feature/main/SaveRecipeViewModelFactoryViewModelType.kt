@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import org.kodein.type.TypeReference

/**
 * Captures the SaveRecipeActivityViewModel type for Kodein lookups.
 */
class SaveRecipeViewModelFactoryViewModelType : TypeReference<SaveRecipeActivityViewModel>()
