/*
 * Builds the navigation requests that leave the group detail screen, each pairing a
 * navigation-graph action id with a Bundle of the arguments the target screen reads. Companion
 * factories are the only way to get one, returning either a private data class that packs one
 * argument under a fixed key or an argument-free ActionOnlyNavDirections. Three data classes pick
 * Parcelable or Serializable storage by checking the argument's class at runtime. The four global
 * actions are handed to HomeDirections rather than built here.
 */
package com.velrodor.feature.group.groupdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * With the constructor private, the class is never instantiated; only its companion factories are
 * used.
 */
class GroupDetailFragmentDirections private constructor() {
  private data class ActionGroupDetailFragmentToAddMealFragment(
    public val addMealArgs: AddMealArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_groupDetailFragment_to_addMealFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored with
        // putParcelable; the key "addMealArgs" must match what the add meal screen reads.
        if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putParcelable("addMealArgs", this.addMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putSerializable("addMealArgs", this.addMealArgs as Serializable)
        } else {
          // This is raised only when getArguments runs, not when the direction object is created.
          throw UnsupportedOperationException(AddMealArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionGroupDetailFragmentToAddOrEditGroupFragment(
    public val addOrEditGroupArgs: AddOrEditGroupArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_groupDetailFragment_to_addOrEditGroupFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Same Parcelable-first order as the add meal action, under the key "addOrEditGroupArgs".
        if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putParcelable("addOrEditGroupArgs", this.addOrEditGroupArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putSerializable("addOrEditGroupArgs", this.addOrEditGroupArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionGroupDetailFragmentToMacroTrackerFragment(
    public val args: MacroTrackerArgs? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_groupDetailFragment_to_macroTrackerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          // The nullable cast lets the default null argument be stored as a null entry under
          // "args" instead of failing.
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Only the action id is supplied, so the meal plan screen receives no arguments from here.
     */
    public fun actionGroupDetailFragmentToMealPlanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_groupDetailFragment_to_mealPlanFragment)

    public fun actionGroupDetailFragmentToAddOrEditGroupFragment(addOrEditGroupArgs: AddOrEditGroupArgs):
        NavDirections = ActionGroupDetailFragmentToAddOrEditGroupFragment(addOrEditGroupArgs)

    /**
     * The null default lets callers open the macro tracker with no arguments.
     */
    public fun actionGroupDetailFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null):
        NavDirections = ActionGroupDetailFragmentToMacroTrackerFragment(args)

    public fun actionGroupDetailFragmentToAddMealFragment(addMealArgs: AddMealArgs):
        NavDirections = ActionGroupDetailFragmentToAddMealFragment(addMealArgs)

    /**
     * Global actions are forwarded unchanged to HomeDirections, giving this screen the same
     * requests through its own directions class.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
