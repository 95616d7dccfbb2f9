/*
 * Wraps IntentFactory in a TypeReference whose superType keys a Kodein lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class IntentFactoryToken : TypeReference<IntentFactory>()
