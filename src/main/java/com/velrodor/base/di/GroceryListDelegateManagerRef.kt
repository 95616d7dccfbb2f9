/*
 * Type token for GroceryListDelegateManager; GroceryListViewModelFactory turns its superType into
 * the lookup key for groceryListDelegateManager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.grocerylist.GroceryListDelegateManager

import org.kodein.type.TypeReference

class GroceryListDelegateManagerRef : TypeReference<GroceryListDelegateManager>()
