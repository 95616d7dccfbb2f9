/*
 * Captures SubscriptionRepository in its generic supertype, read through superType when the
 * sign-in factory resolves it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SubscriptionRepository

import org.kodein.type.TypeReference

class SignInViewModelSubscriptionRepositoryType : TypeReference<SubscriptionRepository>()
