/*
 * Captures AuthenticationHelper as a runtime type by subclassing Kodein's TypeReference, with
 * visibility checks suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.AuthenticationHelper
import org.kodein.type.TypeReference

class SignUpAuthenticationHelperTypeRef : TypeReference<AuthenticationHelper>()
