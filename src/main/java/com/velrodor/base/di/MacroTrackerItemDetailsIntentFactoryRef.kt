/*
 * Type token for IntentFactory, read by MacroTrackerItemDetailsViewModelFactory for its
 * intentFactory argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory

import org.kodein.type.TypeReference

class MacroTrackerItemDetailsIntentFactoryRef : TypeReference<IntentFactory>()
