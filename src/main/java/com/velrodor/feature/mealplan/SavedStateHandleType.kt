/*
 * A Kodein type token whose generic supertype carries the AndroidX SavedStateHandle type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.mealplan

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

private class SavedStateHandleType : TypeReference<SavedStateHandle>()
