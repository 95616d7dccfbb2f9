/*
 * Captures LoginRepository in its generic supertype so the sign-in factory can build a lookup
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.LoginRepository

import org.kodein.type.TypeReference

class SignInViewModelLoginRepositoryType : TypeReference<LoginRepository>()
