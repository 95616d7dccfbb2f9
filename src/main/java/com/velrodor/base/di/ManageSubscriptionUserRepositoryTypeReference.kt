@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

/**
 * Type reference for [UserRepository].
 */
class ManageSubscriptionUserRepositoryTypeReference : TypeReference<UserRepository>()
