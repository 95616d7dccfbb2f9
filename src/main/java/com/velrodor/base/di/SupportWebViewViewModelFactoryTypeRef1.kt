/*
 * Captures IntentFactory as a runtime type by subclassing Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class SupportWebViewViewModelFactoryTypeRef1 : TypeReference<IntentFactory>()
