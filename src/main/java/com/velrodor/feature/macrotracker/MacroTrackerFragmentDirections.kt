/*
 * Builds the NavDirections objects that the Navigation component uses to leave the macro tracker
 * screen for other destinations. The companion functions are the only entry point. Each one wraps
 * its argument in a private data class that pairs a fixed action id with a Bundle, returns an
 * ActionOnlyNavDirections with no arguments, or forwards a global action to HomeDirections. The
 * Bundle is built only when getArguments is called, by checking at runtime whether the argument
 * type is Parcelable or Serializable and storing the value under a fixed key. Those key strings
 * and action ids must match what the navigation graph and the receiving screens read.
 */
package com.velrodor.feature.macrotracker

import android.`annotation`.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import java.io.Serializable

/**
 * The private constructor means no instance can be created, so callers reach everything through
 * the companion object.
 */
class MacroTrackerFragmentDirections private constructor() {
  /**
   * As a data class, its equality and hashCode follow the wrapped arguments, so two directions
   * built from equal arguments compare equal.
   */
  private data class ActionMacroTrackerFragmentToAddOrEditGroupFragment(
    public val addOrEditGroupArgs: AddOrEditGroupArgs,
  ) : NavDirections {
    /**
     * NavController looks up this id against the current destination, so it must name an action
     * defined on the macro tracker destination in the navigation graph.
     */
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_addOrEditGroupFragment

    /**
     * Silences lint's RestrictedApi check for this method and has no effect at runtime.
     */
    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        // A new Bundle is created on every call, so repeated calls return separate bundles that
        // hold the same argument.
        val result = Bundle()
        // The test runs on the declared class AddOrEditGroupArgs, not on the instance. Parcelable
        // is tried first, so a type that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          // The destination must read the argument back under the name "addOrEditGroupArgs".
          // Renaming the key on only one side loses the value.
          result.putParcelable("addOrEditGroupArgs", this.addOrEditGroupArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putSerializable("addOrEditGroupArgs", this.addOrEditGroupArgs as Serializable)
        } else {
          // Reached only when the declared type implements neither interface. The exception
          // surfaces when getArguments runs during navigation, not when the directions object is
          // built.
          throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The returned Bundle holds exactly one entry, under a single key.
        return result
      }
  }

  /**
   * Follows the same pattern as the class above, storing WhatsNewArgs under "whatsNewArgs".
   */
  private data class ActionMacroTrackerFragmentToWhatsNewFragment(
    public val whatsNewArgs: WhatsNewArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_whatsNewFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putParcelable("whatsNewArgs", this.whatsNewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putSerializable("whatsNewArgs", this.whatsNewArgs as Serializable)
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Takes the same WhatsNewArgs type as the previous class but uses the key "args" and a different
   * action id, so the two destinations read differently named arguments.
   */
  private data class ActionMacroTrackerFragmentToWhatsNewCookbookFragment(
    public val args: WhatsNewArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_whatsNewCookbookFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          // The cookbook destination must declare its argument as "args", not "whatsNewArgs".
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries WaterSettingsArgs under "waterSettingsArgs"; only the type, key and action id differ
   * from the classes above.
   */
  private data class ActionMacroTrackerFragmentToWaterSettingsFragment(
    public val waterSettingsArgs: WaterSettingsArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_waterSettingsFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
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

  /**
   * Carries AddWaterArgs under "addWaterArgs" for the add-water action.
   */
  private data class ActionMacroTrackerFragmentToAddWaterFragment(
    public val addWaterArgs: AddWaterArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_addWaterFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddWaterArgs::class.java)) {
          result.putParcelable("addWaterArgs", this.addWaterArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddWaterArgs::class.java)) {
          result.putSerializable("addWaterArgs", this.addWaterArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddWaterArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries BarcodeScannerArgs under "barcodeScannerArgs" for the barcode scanner action.
   */
  private data class ActionMacroTrackerFragmentToBarcodeScannerFragment(
    public val barcodeScannerArgs: BarcodeScannerArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_barcodeScannerFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          result.putParcelable("barcodeScannerArgs", this.barcodeScannerArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          result.putSerializable("barcodeScannerArgs", this.barcodeScannerArgs as Serializable)
        } else {
          throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Uses the generic key "args" for ChooseRecipeArgs, the same key name the cookbook action uses.
   */
  private data class ActionMacroTrackerFragmentToChooseRecipeFragment(
    public val args: ChooseRecipeArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_chooseRecipeFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(ChooseRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries MacroTrackerItemDetailsArgs under "macroTrackerItemDetailsArgs".
   */
  private data class ActionMacroTrackerFragmentToMacroTrackerItemDetailsFragment(
    public val macroTrackerItemDetailsArgs: MacroTrackerItemDetailsArgs,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_macroTrackerFragment_to_macroTrackerItemDetailsFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
          // The cast relies on the class check just above, since the property's static type alone
          // does not guarantee Parcelable.
          result.putParcelable("macroTrackerItemDetailsArgs", this.macroTrackerItemDetailsArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
          result.putSerializable("macroTrackerItemDetailsArgs", this.macroTrackerItemDetailsArgs as
              Serializable)
        } else {
          throw UnsupportedOperationException(MacroTrackerItemDetailsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries MoveOrCopyMealArgs under "moveOrCopyMealArgs".
   */
  private data class ActionMacroTrackerFragmentToMoveOrCopyMealFragment(
    public val moveOrCopyMealArgs: MoveOrCopyMealArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerFragment_to_moveOrCopyMealFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
          result.putParcelable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
          result.putSerializable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Serializable)
        } else {
          throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factories are companion members, so callers write
   * MacroTrackerFragmentDirections.action...(...) and get a plain NavDirections without seeing the
   * private classes.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle. It is used
     * for the three notification actions that take no arguments.
     */
    public fun actionMacroTrackerFragmentToNotificationPermissionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_macroTrackerFragment_to_notificationPermissionsFragment)

    public fun actionMacroTrackerFragmentToNotificationSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_macroTrackerFragment_to_notificationSettingsFragment)

    public fun actionMacroTrackerFragmentToNotificationInboxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_macroTrackerFragment_to_notificationInboxFragment)

    /**
     * Each argument-taking factory returns its private data class typed as NavDirections. Bundle
     * building, and any UnsupportedOperationException, happens later, when navigation reads the
     * arguments.
     */
    public fun actionMacroTrackerFragmentToAddOrEditGroupFragment(addOrEditGroupArgs:
        AddOrEditGroupArgs): NavDirections = ActionMacroTrackerFragmentToAddOrEditGroupFragment(addOrEditGroupArgs)

    public fun actionMacroTrackerFragmentToWhatsNewFragment(whatsNewArgs: WhatsNewArgs):
        NavDirections = ActionMacroTrackerFragmentToWhatsNewFragment(whatsNewArgs)

    /**
     * Calling this and actionMacroTrackerFragmentToWhatsNewFragment with the same WhatsNewArgs
     * yields different action ids and Bundles keyed "args" and "whatsNewArgs" respectively.
     */
    public fun actionMacroTrackerFragmentToWhatsNewCookbookFragment(args: WhatsNewArgs):
        NavDirections = ActionMacroTrackerFragmentToWhatsNewCookbookFragment(args)

    public fun actionMacroTrackerFragmentToWaterSettingsFragment(waterSettingsArgs:
        WaterSettingsArgs): NavDirections = ActionMacroTrackerFragmentToWaterSettingsFragment(waterSettingsArgs)

    public fun actionMacroTrackerFragmentToAddWaterFragment(addWaterArgs: AddWaterArgs):
        NavDirections = ActionMacroTrackerFragmentToAddWaterFragment(addWaterArgs)

    public fun actionMacroTrackerFragmentToBarcodeScannerFragment(barcodeScannerArgs:
        BarcodeScannerArgs): NavDirections = ActionMacroTrackerFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    public fun actionMacroTrackerFragmentToChooseRecipeFragment(args: ChooseRecipeArgs):
        NavDirections = ActionMacroTrackerFragmentToChooseRecipeFragment(args)

    public fun actionMacroTrackerFragmentToMacroTrackerItemDetailsFragment(macroTrackerItemDetailsArgs:
        MacroTrackerItemDetailsArgs): NavDirections = ActionMacroTrackerFragmentToMacroTrackerItemDetailsFragment(macroTrackerItemDetailsArgs)

    public fun actionMacroTrackerFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs:
        MoveOrCopyMealArgs): NavDirections = ActionMacroTrackerFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs)

    /**
     * Global actions are not built here. The call forwards to HomeDirections, so the action id and
     * the bundle keys for plusPageIsVisible and openedFrom are decided there.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Passes the AddStepSource straight to HomeDirections.
     */
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * actionMacroTrackerFragmentToNotificationPermissionsFragment uses this screen's own action
     * id, while this returns the global action from HomeDirections, so the two may carry different
     * ids.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
