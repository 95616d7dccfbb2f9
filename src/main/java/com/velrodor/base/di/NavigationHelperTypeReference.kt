/*
 * Its superType gives MealWeekDelegateProvider the NavigationHelper type used to look that
 * dependency up.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

class NavigationHelperTypeReference : TypeReference<NavigationHelper>()
