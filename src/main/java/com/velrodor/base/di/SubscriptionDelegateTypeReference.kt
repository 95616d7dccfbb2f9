/*
 * Holds SubscriptionDelegate as this subclass's type argument, so Kodein can recover it from the
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.subscription.SubscriptionDelegate
import org.kodein.type.TypeReference

class SubscriptionDelegateTypeReference : TypeReference<SubscriptionDelegate>()
