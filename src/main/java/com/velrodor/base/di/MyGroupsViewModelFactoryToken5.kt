/*
 * Captures NavigationHelper as a type token; the suppressions allow extending the hidden
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

class MyGroupsViewModelFactoryToken5 : TypeReference<NavigationHelper>()
