/*
 * Lists the navigation actions reachable from the water settings screen. Only one action is local:
 * it opens the settings picker and carries WaterSettingsPickerArgs in a Bundle under the key
 * "args". The other four companion functions delegate to the matching global actions in
 * HomeDirections. Callers use only the companion functions, because the private constructor
 * prevents instances.
 */
package com.velrodor.feature.water.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerArgs

import java.io.Serializable

class WaterSettingsFragmentDirections private constructor() {
    /**
     * Private, so it can be built only through the companion factory below. As a data class, two
     * instances are equal when their args are equal.
     */
    private data class ActionWaterSettingsFragmentToWaterSettingsPickerFragment(
        val args: WaterSettingsPickerArgs
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_waterSettingsFragment_to_waterSettingsPickerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tested before Serializable, and a type that is neither throws when
                // the bundle is built.
                if (Parcelable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
                    result.putParcelable("args", this.args as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
                    result.putSerializable("args", this.args as Serializable)
                } else {
                    throw UnsupportedOperationException(WaterSettingsPickerArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionWaterSettingsFragmentToWaterSettingsPickerFragment(args: WaterSettingsPickerArgs):
                NavDirections = ActionWaterSettingsFragmentToWaterSettingsPickerFragment(args)

        /**
         * Both parameters are passed through unchanged to the global action.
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
