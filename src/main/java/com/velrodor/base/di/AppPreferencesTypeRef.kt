/*
 * Captures AppPreferences as a Kodein type token; the suppressions permit subclassing the
 * restricted TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppPreferences

import org.kodein.type.TypeReference

class AppPreferencesTypeRef : TypeReference<AppPreferences>()
