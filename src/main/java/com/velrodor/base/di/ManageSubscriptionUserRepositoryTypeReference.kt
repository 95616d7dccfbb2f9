package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

/**
 * Type reference for [UserRepository].
 */
class ManageSubscriptionUserRepositoryTypeReference : TypeReference<UserRepository>()
