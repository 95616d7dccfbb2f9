/*
 * Captures IntentFactory as a generic supertype so its full type is readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory

import org.kodein.type.TypeReference

class ModuleThirtyIntentFactoryRef : TypeReference<IntentFactory>()
