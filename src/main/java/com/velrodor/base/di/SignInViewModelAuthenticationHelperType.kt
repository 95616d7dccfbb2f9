/*
 * Captures AuthenticationHelper in its generic supertype so the sign-in factory can build a lookup
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.navigation.AuthenticationHelper

import org.kodein.type.TypeReference

class SignInViewModelAuthenticationHelperType : TypeReference<AuthenticationHelper>()
