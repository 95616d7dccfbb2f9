/*
 * Sealed event type for the nutrition row; this file declares no events.
 */
package com.velrodor.base.ui.delegates.mactotrackernutrition

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MacroTrackerNutritionEvent : DelegateEvent
