/*
 * Type token for GroceryListRepository; GroceryListViewModelFactory reads its superType to resolve
 * groceryListRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.GroceryListRepository

import org.kodein.type.TypeReference

class GroceryListRepositoryRef : TypeReference<GroceryListRepository>()
