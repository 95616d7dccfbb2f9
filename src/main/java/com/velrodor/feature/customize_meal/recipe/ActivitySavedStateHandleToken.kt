/*
 * Wraps the SavedStateHandle type in a Kodein type reference, whose superType can key a DI factory
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.customize_meal.recipe

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

class ActivitySavedStateHandleToken : TypeReference<SavedStateHandle>()
