/*
 * Persists the selected plan type and date in AppPreferences. Each plan type set through this
 * class is also republished to observers as a SharedFlow.
 */
package com.velrodor.base.datasource.preferences

import com.velrodor.feature.mealplan.model.PlanType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SelectedPlanTypeStorage(private val appPreferences: AppPreferences) {
  
  /**
   * replay = 1 gives new collectors the latest value that was set, and DROP_OLDEST lets tryEmit
   * succeed without suspending. Nothing is emitted until the setter first runs.
   */
  private val _sharedSelectedPlanType: MutableSharedFlow<PlanType> =
      MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  
  val sharedSelectedPlanType: SharedFlow<PlanType> = _sharedSelectedPlanType.asSharedFlow()
  
  var selectedDate: String
    get() = appPreferences.selectedDate
    set(value) {
      appPreferences.selectedDate = value
    }
  
  var selectedPlanType: PlanType
    get() = appPreferences.selectedPlanType
    set(value) {
      appPreferences.selectedPlanType = value
      _sharedSelectedPlanType.tryEmit(value)
    }
  
}
