/*
 * Type token for BubbleTutorialStorage; GroceryListViewModelFactory reads it through superType to
 * resolve bubbleTutorialStorage.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.BubbleTutorialStorage

import org.kodein.type.TypeReference

class GroceryListBubbleTutorialStorageRef : TypeReference<BubbleTutorialStorage>()
