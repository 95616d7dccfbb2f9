/*
 * Navigation directions for the notification permissions screen. A private NavDirections type
 * builds the local action to the macro tracker. The companion factories are the only way to create
 * it, and the global actions just delegate to HomeDirections.
 */
package com.velrodor.feature.notification.notification_permissions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class NotificationPermissionsFragmentDirections private constructor() {
  /**
   * Carries an optional MacroTrackerArgs into the destination under the "args" key.
   */
  private data class ActionTutorialFragmentToMacroTrackerFragment(
    public val args: MacroTrackerArgs? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_tutorialFragment_to_macroTrackerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Picks Parcelable or Serializable storage by checking the type of MacroTrackerArgs at
      // runtime. If it is neither, the bundle stays empty. A null args is still written under
      // "args" as a null entry.
      if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
        result.putParcelable("args", this.args as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * Args defaults to null, so a call with no arguments, as the permissions fragment makes,
     * navigates without tracker args.
     */
    public fun actionTutorialFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null):
        NavDirections = ActionTutorialFragmentToMacroTrackerFragment(args)

    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
