/*
 * Builds the navigation requests that lead away from the meal plan screen. Each request pairs an
 * action id from R.id with the one argument object that the destination expects. Callers use only
 * the companion functions, and each returns a NavDirections whose concrete type is a private data
 * class. When navigation runs, the navigation library reads getActionId and getArguments from that
 * value, and getArguments packs the argument into a new Bundle under a fixed key. Global actions
 * are passed on to HomeDirections, and the email-form action carries no arguments.
 */
package com.velrodor.feature.mealplan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.totalmacros.model.TotalMacrosArgs
import java.io.Serializable

/**
 * The private constructor blocks instances, so the only way in is through the companion functions
 * below.
 */
public class MealPlanFragmentDirections private constructor() {
  /**
   * Each function only wraps its input in a value object; no navigation happens until a caller
   * passes the result to a NavController.
   */
  public companion object {
    /**
     * The argument object is kept by reference inside the returned value and is packed into a
     * Bundle only when getArguments is called, so changes made to it before then still get sent.
     */
    public fun actionMealPlanFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs: MoveOrCopyMealArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs)

    public fun actionMealPlanFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    public fun actionMealPlanFragmentToCreateLeftoversFragment(createLeftoversArgs: CreateLeftoversArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToCreateLeftoversFragment(createLeftoversArgs)

    public fun actionMealPlanFragmentToTotalMacrosFragment(totalMacrosArgs: TotalMacrosArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToTotalMacrosFragment(totalMacrosArgs)

    /**
     * The parameter is named args, so the Bundle key for this destination is "args", unlike the
     * other actions, whose key matches their parameter name.
     */
    public fun actionMealPlanFragmentToChooseRecipeFragment(args: ChooseRecipeArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToChooseRecipeFragment(args)

    public fun actionMealPlanFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs:
        CalculateMyMacrosArgs): NavDirections =
        MealPlanFragmentDirections.ActionMealPlanFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs)

    /**
     * ActionOnlyNavDirections supplies only the id and returns an empty Bundle from getArguments,
     * so the email form receives nothing from this screen.
     */
    public fun actionMealPlanFragmentToSendEmailFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mealPlanFragment_to_sendEmailFormFragment)

    public fun actionMealPlanFragmentToDownloadPdfFragment(downloadPdfArgs: DownloadPdfArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToDownloadPdfFragment(downloadPdfArgs)

    public fun actionMealPlanFragmentToMealDetailsFragment(mealDetailsArgs: MealDetailsArgs):
        NavDirections = MealPlanFragmentDirections.ActionMealPlanFragmentToMealDetailsFragment(mealDetailsArgs)

    public fun actionMealPlanFragmentToAddOrEditGroupFragment(addOrEditGroupArgs:
        AddOrEditGroupArgs): NavDirections =
        MealPlanFragmentDirections.ActionMealPlanFragmentToAddOrEditGroupFragment(addOrEditGroupArgs)

    /**
     * Both values are passed unchanged to HomeDirections, so the action id and the Bundle keys
     * come from there and not from this class.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Like the other global actions, this reuses HomeDirections, so an id change made there also
     * applies when navigating from the meal plan.
     */
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no arguments, and returns whatever HomeDirections builds for the notification
     * permissions destination.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }

  /**
   * Being a data class, two instances holding equal MoveOrCopyMealArgs are equal and share a
   * hashCode, which matters if directions are compared or kept in sets.
   */
  private data class ActionMealPlanFragmentToMoveOrCopyMealFragment(
    public val moveOrCopyMealArgs: MoveOrCopyMealArgs,
  ) : NavDirections {
    /**
     * This id must match an action declared from the meal plan destination in the navigation
     * graph, or navigate fails at runtime.
     */
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_moveOrCopyMealFragment

    /**
     * The cast below is checked only at runtime. The suppression silences the compiler, which
     * cannot prove that the argument type implements either interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is always stored
        // with putParcelable. The receiving side must read it the same way.
        if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
          result.putParcelable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
          result.putSerializable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Serializable)
        } else {
          // Reached only when the type implements neither interface. The exception is thrown from
          // getArguments, so it surfaces when navigation is attempted, not when the action is
          // built.
          throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A new Bundle is made on every call, so the caller can change it without affecting later
        // calls.
        return result
      }
  }

  /**
   * This follows the same pattern as the move-or-copy action. The key "recipeDetailsArgs" is what
   * the recipe details destination must use to read its argument.
   */
  private data class ActionMealPlanFragmentToRecipeDetailsFragment(
    public val recipeDetailsArgs: RecipeDetailsArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_recipeDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check uses the declared class RecipeDetailsArgs, not the runtime class of the value,
        // so a subclass is handled by the rule for its parent type.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
          result.putParcelable("recipeDetailsArgs", this.recipeDetailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
          result.putSerializable("recipeDetailsArgs", this.recipeDetailsArgs as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the CreateLeftoversArgs object to the leftovers destination under the key
   * "createLeftoversArgs".
   */
  private data class ActionMealPlanFragmentToCreateLeftoversFragment(
    public val createLeftoversArgs: CreateLeftoversArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_createLeftoversFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
          result.putParcelable("createLeftoversArgs", this.createLeftoversArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
          result.putSerializable("createLeftoversArgs", this.createLeftoversArgs as Serializable)
        } else {
          throw UnsupportedOperationException(CreateLeftoversArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries TotalMacrosArgs under the key "totalMacrosArgs". Renaming the constructor property
   * would also change the Bundle key the destination reads.
   */
  private data class ActionMealPlanFragmentToTotalMacrosFragment(
    public val totalMacrosArgs: TotalMacrosArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_totalMacrosFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
          result.putParcelable("totalMacrosArgs", this.totalMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
          result.putSerializable("totalMacrosArgs", this.totalMacrosArgs as Serializable)
        } else {
          throw UnsupportedOperationException(TotalMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This wrapper's property is named args, which is where the short Bundle key "args" comes from.
   */
  private data class ActionMealPlanFragmentToChooseRecipeFragment(
    public val args: ChooseRecipeArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_chooseRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
          // For example, navigating with a ChooseRecipeArgs value that is Parcelable produces a
          // Bundle with one entry, "args", which holds that object.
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
   * Carries CalculateMyMacrosArgs to the macro calculator under the key "calculateMyMacrosArgs".
   */
  private data class ActionMealPlanFragmentToCalculateMyMacrosFragment(
    public val calculateMyMacrosArgs: CalculateMyMacrosArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_calculateMyMacrosFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putParcelable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          // This Serializable branch runs only if CalculateMyMacrosArgs is not Parcelable. Objects
          // stored this way go through Java serialization when the Bundle is written.
          result.putSerializable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as
              Serializable)
        } else {
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries DownloadPdfArgs under the key "downloadPdfArgs" to the PDF download destination.
   */
  private data class ActionMealPlanFragmentToDownloadPdfFragment(
    public val downloadPdfArgs: DownloadPdfArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_downloadPdfFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
          result.putParcelable("downloadPdfArgs", this.downloadPdfArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
          result.putSerializable("downloadPdfArgs", this.downloadPdfArgs as Serializable)
        } else {
          throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries MealDetailsArgs under the key "mealDetailsArgs". The action id is different from the
   * recipe details route, even though both lead to detail screens.
   */
  private data class ActionMealPlanFragmentToMealDetailsFragment(
    public val mealDetailsArgs: MealDetailsArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_mealDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
          result.putParcelable("mealDetailsArgs", this.mealDetailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
          result.putSerializable("mealDetailsArgs", this.mealDetailsArgs as Serializable)
        } else {
          throw UnsupportedOperationException(MealDetailsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries AddOrEditGroupArgs under the key "addOrEditGroupArgs" to the group add-or-edit
   * destination.
   */
  private data class ActionMealPlanFragmentToAddOrEditGroupFragment(
    public val addOrEditGroupArgs: AddOrEditGroupArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mealPlanFragment_to_addOrEditGroupFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putParcelable("addOrEditGroupArgs", this.addOrEditGroupArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putSerializable("addOrEditGroupArgs", this.addOrEditGroupArgs as Serializable)
        } else {
          // The message names the class that failed both checks, so a type that cannot be stored
          // points straight at AddOrEditGroupArgs.
          throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle always holds exactly one entry, because every path that does not throw makes
        // a single put call.
        return result
      }
  }
}
