/*
 * Builds the NavDirections for four global navigation actions. Each companion factory either wraps
 * its arguments in a private data class, whose getArguments packs them into a Bundle under fixed
 * keys, or returns an argument-free ActionOnlyNavDirections. Callers only ever see the
 * NavDirections interface. Because the wrappers are data classes, two directions with equal
 * arguments compare equal.
 */
package com.velrodor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "ClassName")
class HomeDirections private constructor() {
  private data class ActionGlobalAddStepFragment(val source: AddStepSource) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_addStepFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check tests the declared class, not the runtime value, so each type always takes the
      // same branch. If AddStepSource is neither Parcelable nor Serializable, every call throws.
      if (Parcelable::class.java.isAssignableFrom(AddStepSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AddStepSource::class.java)) {
        // Enums reach this branch, since every Java enum is Serializable.
        result.putSerializable("source", this.source as Serializable)
      } else {
        throw UnsupportedOperationException(AddStepSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionGlobalChooseSubscriptionFragment(
    val plusPageIsVisible: Boolean,
    val openedFrom: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_chooseSubscriptionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // These key strings are the names a receiver must use to read the values back from the
      // Bundle.
      result.putBoolean("plusPageIsVisible", this.plusPageIsVisible)
      result.putString("openedFrom", this.openedFrom)
      return result
    }
  }

  private data class ActionGlobalSupportFragment(val args: SupportArgs) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_supportFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The rule is the same as for the add-step action: Parcelable first, then Serializable,
      // otherwise getArguments throws.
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

  companion object {
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = ActionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        ActionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        ActionGlobalAddStepFragment(source)

    /**
     * This action has no arguments, so only the action id is carried and its Bundle is empty.
     */
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_notificationPermissionsFragment)
  }
}
