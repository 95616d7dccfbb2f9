/*
 * Holds AppPreferences for tutorial bubble decisions; whetherToShowBubble answers false for every
 * bubble passed in.
 */
package com.velrodor.base.datasource.preferences

import com.velrodor.feature.tutorial.BubbleTutorial

class BubbleTutorialStorage(private val appPreferences: AppPreferences) {
  
  fun bubbleHasBeenShowed(bubble: BubbleTutorial) {
  }
  
  fun whetherToShowBubble(bubble: BubbleTutorial): Boolean = when (bubble) {
    else -> false
  }
}
