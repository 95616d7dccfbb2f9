/*
 * This TypeReference subclass keeps IntentFactory as a type that Kodein can read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class FavoritesViewModelFactoryIntentFactoryTypeRef : TypeReference<IntentFactory>()
