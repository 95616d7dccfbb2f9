/*
 * Captures the PremiumSubscriptionDelegateManager type for Kodein, recorded as this TypeReference
 * subclass's generic superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.choosesubscription.children.premium.PremiumSubscriptionDelegateManager
import org.kodein.type.TypeReference

class PremiumSubscriptionDelegateManagerTypeReference :
    TypeReference<PremiumSubscriptionDelegateManager>()
