/*
 * This TypeReference subclass keeps NavigationHelper as a type that Kodein can read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

class MealsViewModelFactoryNavigationHelperTypeRef : TypeReference<NavigationHelper>()
