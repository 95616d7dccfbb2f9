@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.managesubscription.ManageSubscriptionDelegateManager
import org.kodein.type.TypeReference

/**
 * Type reference for [ManageSubscriptionDelegateManager].
 */
class ManageSubscriptionDelegateManagerTypeReference : TypeReference<ManageSubscriptionDelegateManager>()
