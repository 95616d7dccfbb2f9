/*
 * Wraps IntentFactory for UpdateProfileViewModelFactory; since the lookup is untagged, it matches
 * IntentFactoryToken's binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class UpdateProfileIntentFactoryToken : TypeReference<IntentFactory>()
