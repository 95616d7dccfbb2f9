/*
 * Wraps AppPreferences in a TypeReference, and DownloadPdfViewModelFactory uses its superType for
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppPreferences
import org.kodein.type.TypeReference

class DownloadPdfAppPreferencesToken : TypeReference<AppPreferences>()
