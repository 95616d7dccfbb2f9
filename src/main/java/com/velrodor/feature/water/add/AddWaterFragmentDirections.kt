/*
 * Builds the navigation actions reachable from the add-water screen. There is one local action to
 * water settings carrying WaterSettingsArgs, and several global actions that delegate to
 * HomeDirections. Each returned NavDirections pairs an action id with an arguments Bundle that
 * navigation uses when moving to the target screen.
 */
package com.velrodor.feature.water.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import java.io.Serializable

/**
 * Never instantiated; only the companion's factory functions are used.
 */
class AddWaterFragmentDirections private constructor() {
  /**
   * Private, so the factory below is the only way to obtain it; as a data class it gets equality
   * based on the argument value.
   */
  private data class ActionAddWaterFragmentToWaterSettingsFragment(
    val waterSettingsArgs: WaterSettingsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_addWaterFragment_to_waterSettingsFragment

    override fun getArguments(): Bundle {
          val result = Bundle()
          // Uses the same runtime type check as the args class, Parcelable first and then
          // Serializable, under the key "waterSettingsArgs", which the receiving side has to read.
          if (Parcelable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
            result.putParcelable("waterSettingsArgs", this.waterSettingsArgs as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
            result.putSerializable("waterSettingsArgs", this.waterSettingsArgs as Serializable)
          } else {
            throw UnsupportedOperationException(WaterSettingsArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }
  }

  companion object {
    fun actionAddWaterFragmentToWaterSettingsFragment(waterSettingsArgs: WaterSettingsArgs):
        NavDirections = ActionAddWaterFragmentToWaterSettingsFragment(waterSettingsArgs)

    /**
     * Pure delegation: the returned directions and their arguments come from HomeDirections
     * unchanged.
     */
    fun actionGlobalChooseSubscriptionFragment(
      plusPageIsVisible: Boolean,
      openedFrom: String
    ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
