/*
 * Turns raw AppPreferences flags into first-launch, notification-permission and what's-new
 * decisions for the UI. A caller asks a should... method, shows the screen, then calls the
 * matching ...HasBeenShown method. That second call flips the flag, so the screen is not offered
 * again.
 */
package com.velrodor.base.datasource.preferences

class AppStorage(private val appPreferences: AppPreferences) {
  
  fun isFirstLaunch() = appPreferences.firstOpen
  fun firstLaunchComplete() = run { appPreferences.firstOpen = false }
  fun appLaunches() = appPreferences.appLaunches
  
  fun whatsNewCookBookHasBeenShown() {
    appPreferences.cookbookWhatsNewHasBeenShown = true
  }
  
  fun notificationPermissionsScreenHasBeenShown() =
      run { appPreferences.notificationPermissionsScreenHasBeenShown = true }
  
  /**
   * True until notificationPermissionsScreenHasBeenShown has run once.
   */
  fun shouldShowNotificationPermissionScreen() =
      !appPreferences.notificationPermissionsScreenHasBeenShown
  
  fun shouldShowWhatsNewFragment(): Boolean =
      when (WhatsNewType.entries.last()) {
        WhatsNewType.MACRO_TRACKER -> appPreferences.macroTrackerNews
        WhatsNewType.COOKBOOK_PROMOTION -> appPreferences.cookbookPromotion
        WhatsNewType.COPY_MOVE -> appPreferences.copyAndMove
        WhatsNewType.SAVE_GROUPS_OF_INGREDIENTS_AND_RECIPES ->
          appPreferences.saveGroupsOfRecipesAndIngredients
        WhatsNewType.RECIPE_CUSTOMIZATION ->
          appPreferences.recipeCustomization
      }
  
  fun whatsNewFragmentHasBeenShown() {
    when (WhatsNewType.entries.last()) {
      WhatsNewType.MACRO_TRACKER -> appPreferences.macroTrackerNews = false
      WhatsNewType.COOKBOOK_PROMOTION -> appPreferences.cookbookPromotion = false
      WhatsNewType.COPY_MOVE -> appPreferences.copyAndMove = false
      WhatsNewType.SAVE_GROUPS_OF_INGREDIENTS_AND_RECIPES ->
        appPreferences.saveGroupsOfRecipesAndIngredients = false
      WhatsNewType.RECIPE_CUSTOMIZATION ->
        appPreferences.recipeCustomization = false
    }
  }
  
  /**
   * Declaration order matters here: the last entry names the current what's-new screen.
   */
  enum class WhatsNewType {
    MACRO_TRACKER,
    COOKBOOK_PROMOTION,
    COPY_MOVE,
    SAVE_GROUPS_OF_INGREDIENTS_AND_RECIPES,
    RECIPE_CUSTOMIZATION
  }
}
