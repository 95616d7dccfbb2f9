/*
 * Subclassing Kodein's TypeReference keeps NavigationHelper as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper

import org.kodein.type.TypeReference

class NavigationHelperTypeReference : TypeReference<NavigationHelper>()
