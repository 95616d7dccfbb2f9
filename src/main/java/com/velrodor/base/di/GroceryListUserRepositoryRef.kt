/*
 * Type token for UserRepository; GroceryListViewModelFactory reads its superType to resolve
 * userRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository

import org.kodein.type.TypeReference

class GroceryListUserRepositoryRef : TypeReference<UserRepository>()
