/*
 * Defines the push notification kinds and maps incoming FCM type strings to them, alongside key
 * name constants.
 */
package com.velrodor.firebase.cloud_messaging

enum class NotificationType {

  MACRO_TRACKER_REMINDER, NEW_RECIPE, NEW_MEAL_PLAN, CUSTOM_MESSAGE;

  /**
   * Lowercases the constant name, so NEW_RECIPE prints as "new_recipe".
   */
  override fun toString(): String = name.replace("-", "_").lowercase()

  companion object {
      /**
       * @param type The key name of a [NotificationType] caught by FCM
       */
      fun of(type: String?): NotificationType? {
          return values().find {
              // Trims and turns hyphens into underscores before a case-insensitive match, so "
              // new-recipe " gives NEW_RECIPE; null or unknown input returns null.
              it.name.equals(type?.trim()?.replace("-", "_"), ignoreCase = true)
          }
      }

      const val KEY_NOTIFICATION_ID = "push_notification_id"
      const val KEY_NOTIFICATION_TYPE = "notification_type"
      const val KEY_URL_PARAM = "external_url"
      const val KEY_RECIPE_ID = "id"
  }
}
