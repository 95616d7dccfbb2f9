package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

/**
 * Type reference for [IntentFactory].
 */
class ManageSubscriptionIntentFactoryTypeReference : TypeReference<IntentFactory>()
