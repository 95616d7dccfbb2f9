/*
 * Subclassing Kodein's TypeReference keeps the IntentFactory type at runtime for use as an
 * injection key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

internal class IntentFactoryTypeReference : TypeReference<IntentFactory>()
