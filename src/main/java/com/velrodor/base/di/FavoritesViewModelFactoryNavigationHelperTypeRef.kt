/*
 * Subclassing TypeReference records NavigationHelper as a type argument that Kodein can read at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

class FavoritesViewModelFactoryNavigationHelperTypeRef : TypeReference<NavigationHelper>()
