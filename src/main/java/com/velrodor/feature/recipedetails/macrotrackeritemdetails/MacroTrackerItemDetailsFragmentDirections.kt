/*
 * Turns each outgoing route from the macro tracker item details screen into a NavDirections value
 * that pairs a navigation action id with a Bundle holding that route's single argument object.
 * Callers use only the companion factory functions; each returns a private data class whose
 * getArguments stores the argument under a fixed key, as Parcelable if the argument type
 * implements it and as Serializable otherwise. The last four factories forward to HomeDirections
 * for global actions instead of building a local class. Nothing here keeps state: every call
 * builds a new object, and every getArguments call builds a new Bundle.
 */
package com.velrodor.feature.recipedetails.macrotrackeritemdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only serves as a namespace
 * for the companion factories below.
 */
class MacroTrackerItemDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding equal MoveOrCopyMealArgs values are equal and hash
   * alike, so directions can be compared by their argument value.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToMoveOrCopyMealFragment(
    public val moveOrCopyMealArgs: MoveOrCopyMealArgs
  ) : NavDirections {
    /**
     * The id names an action declared in the navigation graph resources; the navigation controller
     * resolves it against the current destination when navigate is given this object.
     */
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_moveOrCopyMealFragment

    /**
     * The casts below are written against a type the compiler cannot prove is Parcelable or
     * Serializable, so it warns; each cast runs only after the runtime assignability check in the
     * same branch has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      // A new Bundle is made on every call, so changes one consumer makes to it never reach
      // another call's result.
      val result = Bundle()
      // Parcelable is tested before Serializable, so an argument type implementing both is always
      // stored with putParcelable. The check looks at the declared class, not at the runtime class
      // of the value.
      if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
        result.putParcelable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
        // The key "moveOrCopyMealArgs" must match the name the destination uses to read its
        // argument back, or the receiving side will not find it.
        result.putSerializable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as
            Serializable)
      } else {
        // This branch is reached when getArguments runs, usually during navigation, not when the
        // directions object is built, so an unsupported argument type only fails once the route is
        // actually followed.
        throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Follows the same pattern as the move-or-copy route: one argument, stored as Parcelable first
   * and as Serializable as the fallback.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToRecipeDetailsWebViewFragment(
    public val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_recipeDetailsWebViewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
        // If RecipeDetailsWebViewArgs implements Parcelable, the returned Bundle holds exactly one
        // entry, keyed "recipeDetailsWebViewArgs".
        result.putParcelable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
        result.putSerializable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
            Serializable)
      } else {
        throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Leads to the recipe details screen with a RecipeDetailsArgs payload; equality and hashing come
   * from that one property.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToRecipeDetailsFragment(
    public val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_recipeDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
        // The Bundle key copies the property name, which is how the receiving screen finds the
        // value.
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
   * Route to the scale-recipe-yield screen; the branch logic is the same as in the routes above,
   * and only the type and key change.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToScaleRecipeYieldFragment(
    public val scaleRecipeYieldArgs: ScaleRecipeYieldArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_scaleRecipeYieldFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
        result.putParcelable("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
        result.putSerializable("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ScaleRecipeYieldArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Route to the change-serving-size screen, carrying a ChangeServingSizeArgs value under the key
   * "changeServingSizeArgs".
   */
  private data class ActionMacroTrackerItemDetailsFragmentToChangeServingSizeFragment(
    public val changeServingSizeArgs: ChangeServingSizeArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_changeServingSizeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
        result.putParcelable("changeServingSizeArgs", this.changeServingSizeArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
        result.putSerializable("changeServingSizeArgs", this.changeServingSizeArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Route to the recipe note screen; if RecipeNoteArgs implemented neither interface, getArguments
   * would throw with that class's name in the message.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToRecipeNoteFragment(
    public val recipeNoteArgs: RecipeNoteArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_recipeNoteFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
        result.putParcelable("recipeNoteArgs", this.recipeNoteArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
        result.putSerializable("recipeNoteArgs", this.recipeNoteArgs as Serializable)
      } else {
        throw UnsupportedOperationException(RecipeNoteArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Route to the add-review screen with one AddReviewArgs argument.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToAddReviewFragment(
    public val addReviewArgs: AddReviewArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_addReviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
        result.putParcelable("addReviewArgs", this.addReviewArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
        result.putSerializable("addReviewArgs", this.addReviewArgs as Serializable)
      } else {
        throw UnsupportedOperationException(AddReviewArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Route to the recipe reviews screen with one RecipeReviewsArgs argument.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToRecipeReviewsFragment(
    public val recipeReviewsArgs: RecipeReviewsArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_recipeReviewsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
        result.putParcelable("recipeReviewsArgs", this.recipeReviewsArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
        result.putSerializable("recipeReviewsArgs", this.recipeReviewsArgs as Serializable)
      } else {
        throw UnsupportedOperationException(RecipeReviewsArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Unlike most routes here, the property and Bundle key are the generic "args" rather than a name
   * taken from the type.
   */
  private data class ActionMacroTrackerItemDetailsFragmentToCustomizeFoodFragment(
    public val args: CustomizeFoodArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_customizeFoodFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
        // The key "args" is also used by the customize-recipe route; the two never clash because
        // each directions object builds its own Bundle.
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(CustomizeFoodArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Route to the create-recipe screen carrying CreateRecipeArgs under the key "createRecipeArgs".
   */
  private data class ActionMacroTrackerItemDetailsFragmentToCreateRecipeFragment(
    public val createRecipeArgs: CreateRecipeArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_createRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
        result.putParcelable("createRecipeArgs", this.createRecipeArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
        result.putSerializable("createRecipeArgs", this.createRecipeArgs as Serializable)
      } else {
        throw UnsupportedOperationException(CreateRecipeArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Route to the customize-recipe screen; like the customize-food route, its single argument uses
   * the key "args".
   */
  private data class ActionMacroTrackerItemDetailsFragmentToCustomizeRecipeFragment(
    public val args: CustomizeRecipeArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_macroTrackerItemDetailsFragment_to_customizeRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
        // The destination must read "args" and expect a CustomizeRecipeArgs value there, since the
        // key alone does not tell the two customize routes apart.
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(CustomizeRecipeArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * These functions are the only way to get the private direction classes, and each returns the
   * NavDirections interface so callers never depend on the concrete type.
   */
  public companion object {
    /**
     * Each local factory wraps its argument without checking it; a type that is neither Parcelable
     * nor Serializable is only detected later, in getArguments.
     */
    public fun actionMacroTrackerItemDetailsFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs:
        MoveOrCopyMealArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs)

    public fun actionMacroTrackerItemDetailsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    public fun actionMacroTrackerItemDetailsFragmentToRecipeDetailsFragment(recipeDetailsArgs:
        RecipeDetailsArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    public fun actionMacroTrackerItemDetailsFragmentToScaleRecipeYieldFragment(scaleRecipeYieldArgs:
        ScaleRecipeYieldArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToScaleRecipeYieldFragment(scaleRecipeYieldArgs)

    public fun actionMacroTrackerItemDetailsFragmentToChangeServingSizeFragment(changeServingSizeArgs:
        ChangeServingSizeArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToChangeServingSizeFragment(changeServingSizeArgs)

    public fun actionMacroTrackerItemDetailsFragmentToRecipeNoteFragment(recipeNoteArgs:
        RecipeNoteArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToRecipeNoteFragment(recipeNoteArgs)

    public fun actionMacroTrackerItemDetailsFragmentToAddReviewFragment(addReviewArgs:
        AddReviewArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToAddReviewFragment(addReviewArgs)

    public fun actionMacroTrackerItemDetailsFragmentToRecipeReviewsFragment(recipeReviewsArgs:
        RecipeReviewsArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToRecipeReviewsFragment(recipeReviewsArgs)

    /**
     * Takes the customize-food arguments and yields a direction whose Bundle stores them under
     * "args".
     */
    public fun actionMacroTrackerItemDetailsFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs):
        NavDirections = ActionMacroTrackerItemDetailsFragmentToCustomizeFoodFragment(args)

    public fun actionMacroTrackerItemDetailsFragmentToCreateRecipeFragment(createRecipeArgs:
        CreateRecipeArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToCreateRecipeFragment(createRecipeArgs)

    public fun actionMacroTrackerItemDetailsFragmentToCustomizeRecipeFragment(args:
        CustomizeRecipeArgs): NavDirections =
        ActionMacroTrackerItemDetailsFragmentToCustomizeRecipeFragment(args)

    /**
     * Global actions are not built here: the call forwards both parameters unchanged to
     * HomeDirections and returns whatever object it builds.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    /**
     * Forwards the SupportArgs value unchanged to the matching HomeDirections global action.
     */
    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Forwards the AddStepSource value unchanged to HomeDirections.
     */
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no parameters and simply returns HomeDirections' notification-permissions direction.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
