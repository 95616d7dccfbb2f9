/*
 * Kodein type token capturing SavedStateHandle, with wildcards suppressed in the captured Java
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.create_meal.recipe.steps.details

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

class SavedStateHandleType : TypeReference<@JvmSuppressWildcards SavedStateHandle>()
