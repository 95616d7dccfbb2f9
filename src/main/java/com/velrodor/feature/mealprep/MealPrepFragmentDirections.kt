/*
 * Builds the NavDirections that move away from the meal prep screen. The two private data classes
 * each pack one argument into a Bundle under a fixed key. The companion object's factory functions
 * are the only way to get them, and callers see only the NavDirections interface. Global actions
 * are passed on to HomeDirections. The send-email action carries no arguments, so it uses
 * ActionOnlyNavDirections.
 */
package com.velrodor.feature.mealprep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor stops instances from being made, so callers reach everything through the
 * companion object.
 */
class MealPrepFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal downloadPdfArgs are equal and share a hash code.
   */
  private data class ActionMealPrepFragmentToDownloadPdfFragment(
    val downloadPdfArgs: DownloadPdfArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealPrepFragment_to_downloadPdfFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the declared class when the code runs. Parcelable is tried before
        // Serializable, so a type that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
          // The destination must read the argument back under this same key, "downloadPdfArgs".
          result.putParcelable("downloadPdfArgs", this.downloadPdfArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
          result.putSerializable("downloadPdfArgs", this.downloadPdfArgs as Serializable)
        } else {
          // This fails only when getArguments is called, not when the direction is built, if the
          // type implements neither interface.
          throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionMealPrepFragmentToMealPrepEditFragment(
    val createPrep: UiCreateMealPrep
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealPrepFragment_to_mealPrepEditFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Same order as above: Parcelable first, then Serializable, stored under the "createPrep"
        // key.
        if (Parcelable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
          result.putParcelable("createPrep", this.createPrep as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
          result.putSerializable("createPrep", this.createPrep as Serializable)
        } else {
          throw UnsupportedOperationException(UiCreateMealPrep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * This passes straight to HomeDirections, so the global action's id and arguments are defined
     * there and not repeated here.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections = HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections = HomeDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionMealPrepFragmentToMealPrepEditFragment(createPrep: UiCreateMealPrep):
        NavDirections = ActionMealPrepFragmentToMealPrepEditFragment(createPrep)

    /**
     * The destination is reached by action id alone, with no Bundle arguments.
     */
    public fun actionMealPrepFragmentToSendEmailFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mealPrepFragment_to_sendEmailFormFragment)

    public fun actionMealPrepFragmentToDownloadPdfFragment(downloadPdfArgs: DownloadPdfArgs):
        NavDirections = ActionMealPrepFragmentToDownloadPdfFragment(downloadPdfArgs)
  }
}
