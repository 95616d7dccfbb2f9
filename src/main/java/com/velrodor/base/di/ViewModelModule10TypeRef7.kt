/*
 * Subclassing TypeReference fixes AuthenticationHelper as the generic type Kodein reads at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.AuthenticationHelper
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef7: TypeReference<AuthenticationHelper>()
