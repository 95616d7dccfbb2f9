/*
 * Subclassing TypeReference records YourSubscriptionDelegate in the generic supertype, so Kodein
 * can build a type token from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.yoursubscriptionbanner.YourSubscriptionDelegate
import org.kodein.type.TypeReference

class YourSubscriptionDelegateTypeReference : TypeReference<YourSubscriptionDelegate>()
