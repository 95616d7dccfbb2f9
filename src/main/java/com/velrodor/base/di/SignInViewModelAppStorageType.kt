/*
 * Captures AppStorage in its generic supertype so the sign-in factory can build a lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppStorage

import org.kodein.type.TypeReference

class SignInViewModelAppStorageType : TypeReference<AppStorage>()
