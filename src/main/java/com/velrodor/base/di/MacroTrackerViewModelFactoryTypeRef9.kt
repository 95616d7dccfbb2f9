/*
 * Kodein TypeReference that captures BubbleTutorialStorage, and the suppressed diagnostics let a
 * public class extend it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef9 : TypeReference<BubbleTutorialStorage>()
