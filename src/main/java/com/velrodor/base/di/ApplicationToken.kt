/*
 * Wraps Application in a TypeReference whose superType keys Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import android.app.Application
import org.kodein.type.TypeReference

class ApplicationToken : TypeReference<Application>()
