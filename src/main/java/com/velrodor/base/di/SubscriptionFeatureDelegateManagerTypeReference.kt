/*
 * Captures the SubscriptionFeatureDelegateManager type for Kodein, recorded as this TypeReference
 * subclass's generic superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.choosesubscription.parent.SubscriptionFeatureDelegateManager
import org.kodein.type.TypeReference

class SubscriptionFeatureDelegateManagerTypeReference :
    TypeReference<SubscriptionFeatureDelegateManager>()
