@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import org.kodein.type.TypeReference

/**
 * Keeps BubbleTutorialStorage as the type argument, for the MacroTrackerItemDetailsViewModelFactory lookup.
 */
class MacroTrackerItemDetailsBubbleTutorialStorageRef : TypeReference<BubbleTutorialStorage>()
