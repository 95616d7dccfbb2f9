/*
 * Holds the user's calorie and macro targets in AppPreferences. The underlying properties are
 * non-null Floats, so Kotlin nulls map to a -1F sentinel. save copies a network result into all
 * four values, and clear resets them to the sentinel. myMacrosAreCorrect checks whether the
 * calories implied by the three macros add up to the calorie target.
 */
package com.velrodor.base.datasource.preferences

import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.extension.round

class MyMacrosStorage(private val appPreferences: AppPreferences) {
  
  /**
   * Setting null writes -1F, and the getter turns -1F back into null, so a real value of -1F reads
   * as unset.
   */
  var calories: Float?
    set(value) {
      if (value == null) {
        appPreferences.calories = -1F
        return
      }
      appPreferences.calories = value
    }
    get() = if (appPreferences.calories == -1F) null else appPreferences.calories
  var netCarbs: Float?
    set(value) {
      if (value == null) {
        appPreferences.netCarbs = -1F
        return
      }
      appPreferences.netCarbs = value
    }
    get() = if (appPreferences.netCarbs == -1F) null else appPreferences.netCarbs
  var fat: Float?
    set(value) {
      if (value == null) {
        appPreferences.fat = -1F
        return
      }
      appPreferences.fat = value
    }
    get() = if (appPreferences.fat == -1F) null else appPreferences.fat
  var protein: Float?
    set(value) {
      if (value == null) {
        appPreferences.protein = -1F
        return
      }
      appPreferences.protein = value
    }
    get() = if (appPreferences.protein == -1F) null else appPreferences.protein
  
  /**
   * True only when all four values are set; a single unset value counts the whole set as missing.
   */
  fun myMacrosExists(): Boolean {
    return appPreferences.calories != -1F && appPreferences.netCarbs != -1F &&
        appPreferences.fat != -1F && appPreferences.protein != -1F
  }
  
  /**
   * Sums each macro's percentage share of calories. For example, 2000 calories with net carbs 50
   * (10%), fat 160 (72%) and protein 90 (18%) totals 100 and passes. The helpers divide by the
   * stored calories, so call this only after myMacrosExists is true.
   */
  fun myMacrosAreCorrect(): Boolean {
    val percentage =
        calculateNetCarbsCalories() + calculateFatCalories() + calculateProteinCalories()
    return percentage.round(0) == 100F
  }
  
  fun save(result: NetworkMyMacros) {
    calories = result.data.calories
    netCarbs = result.data.netCarbs
    fat = result.data.fat
    protein = result.data.protein
  }
  
  fun clear() {
    calories = null
    netCarbs = null
    fat = null
    protein = null
  }
  
  private fun calculateNetCarbsCalories(): Float {
    return (appPreferences.netCarbs * NET_CARBS_MULTIPLIER / appPreferences.calories) * 100
  }
  
  private fun calculateFatCalories(): Float {
    return (appPreferences.fat * FAT_MULTIPLIER / appPreferences.calories) * 100
  }
  
  private fun calculateProteinCalories(): Float {
    return (appPreferences.protein * PROTEIN_MULTIPLIER / appPreferences.calories) * 100
  }
  
  /**
   * Calories per unit of each macro, used to turn amounts into calorie shares.
   */
  companion object {
    const val NET_CARBS_MULTIPLIER = 4F
    const val FAT_MULTIPLIER = 9F
    const val PROTEIN_MULTIPLIER = 4F
  }
}
