@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

/**
 * Type reference for [IntentFactory].
 */
class ManageSubscriptionIntentFactoryTypeReference : TypeReference<IntentFactory>()
