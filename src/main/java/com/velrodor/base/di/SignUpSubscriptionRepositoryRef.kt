/*
 * Captures SubscriptionRepository as a generic supertype for the sign-up factory's Kodein lookup,
 * keeping the full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SubscriptionRepository

import org.kodein.type.TypeReference

class SignUpSubscriptionRepositoryRef : TypeReference<SubscriptionRepository>()
