/*
 * Keeps NavigationHelper recoverable from this class's generic superclass when building a type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.NavigationHelper
import org.kodein.type.TypeReference

class ViewModelToken15_9 : TypeReference<NavigationHelper>()
