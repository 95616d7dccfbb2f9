/*
 * Type token for PreloadHelper, used by GroceryListViewModelFactory to resolve preloadHelper.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.preload.PreloadHelper

import org.kodein.type.TypeReference

class GroceryListPreloadHelperRef : TypeReference<PreloadHelper>()
