/*
 * Preserves IntentFactory in the superclass signature for building a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class ViewModelToken15_7 : TypeReference<IntentFactory>()
