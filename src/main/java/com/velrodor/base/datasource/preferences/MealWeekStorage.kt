/*
 * Reads and writes the persisted meal-week collapsed state directly through the shared
 * AppPreferences.
 */
package com.velrodor.base.datasource.preferences

class MealWeekStorage(private val appPreferences: AppPreferences) {
  
  var isMealWeekCollapsed: Boolean
    get() = appPreferences.isMealWeekCollapsed
    set(value) {
      appPreferences.isMealWeekCollapsed = value
    }
  
}
