@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SubscriptionRepository
import org.kodein.type.TypeReference

/**
 * Type reference for [SubscriptionRepository].
 */
class ManageSubscriptionRepositoryTypeReference : TypeReference<SubscriptionRepository>()
