/*
 * Builds the navigation actions available from the support web view screen. The one local action
 * puts SupportArgs into a Bundle under the key "args" and points at the
 * supportWebViewFragment-to-supportFragment action id. The remaining factories hand off to
 * HomeDirections for global destinations. The private constructor leaves the companion factories
 * as the only way to get these directions.
 */
package com.velrodor.feature.supportwebview

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class SupportWebViewFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal args compare equal.
   */
  private data class ActionSupportWebViewFragmentToSupportFragment(
    public val args: SupportArgs
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_supportWebViewFragment_to_supportFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from SupportArgs' class rather than from the value, so every call
        // takes the same one. If SupportArgs is neither Parcelable nor Serializable, every call
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SupportArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SupportArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(SupportArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionSupportWebViewFragmentToSupportFragment(args: SupportArgs): NavDirections =
        ActionSupportWebViewFragmentToSupportFragment(args)

    /**
     * The global factories pass their parameters to HomeDirections unchanged.
     */
    @CheckResult
    public fun actionGlobalChooseSubscriptionFragment(
      plusPageIsVisible: Boolean,
      openedFrom: String
    ): NavDirections =
        HomeDirections.Companion.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    @CheckResult
    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.Companion.actionGlobalSupportFragment(args)

    @CheckResult
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.Companion.actionGlobalAddStepFragment(source)

    @CheckResult
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.Companion.actionGlobalNotificationPermissionsFragment()
  }
}
