/*
 * Captures IntentFactory as a generic type token through TypeReference subclassing, for Kodein
 * type lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class IntentFactoryTypeRef : TypeReference<IntentFactory>()
