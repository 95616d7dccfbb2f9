/*
 * Builds the navigation requests that leave the recipe details screen, each as a NavDirections
 * pairing a navigation action ID with a Bundle of arguments. A caller gets a request from one of
 * the companion factory functions. Each factory either wraps a single typed argument object in a
 * private data class, returns an argument-free ActionOnlyNavDirections, or hands off to
 * HomeDirections for global actions. NavController.navigate(NavDirections) then reads getActionId
 * and calls getArguments. Each wrapper reads its argument type's class at runtime to choose
 * between putParcelable and putSerializable, and throws if the type supports neither.
 */
package com.velrodor.feature.recipedetails.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor stops anyone creating an instance, so the companion functions are the
 * only entry point and callers only ever receive the NavDirections interface, never the concrete
 * wrapper types.
 */
class RecipeDetailsFragmentDirections private constructor() {

  /**
   * Being a data class gives value-based equals and hashCode over the single argument, so two
   * requests built from equal args compare equal.
   */
  private data class ActionRecipeDetailsFragmentToRecipeDetailsWebViewFragment(
    val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
  ) : NavDirections {
    /**
     * The returned ID must match an action defined in the navigation graph for this screen;
     * navigate uses it to pick the destination.
     */
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_recipeDetailsWebViewFragment

      /**
       * One of the two casts below names an interface the argument type may not implement, which
       * would normally warn; the isAssignableFrom guard ensures only the matching cast ever runs.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A new Bundle is built on every call, so changes a caller makes to one result never show
        // up in a later one.
        val result = Bundle()
        // The check is made against the declared class, not the instance, so every call for this
        // action takes the same branch. Parcelable is tried first, so a type implementing both
        // interfaces is always stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          // The key string is the only link to the receiving screen, which must read the argument
          // back under exactly this name.
          result.putParcelable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java))
            {
          // Serializable is the fallback: for example, a RecipeDetailsWebViewArgs that implements
          // only Serializable ends up as a single serialized entry under
          // "recipeDetailsWebViewArgs".
          result.putSerializable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
              Serializable)
        } else {
          // Only reached when the type implements neither interface; the failure happens when the
          // arguments are requested, not when the directions object is created.
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle always holds exactly one entry, keyed by the property name.
        return result
      }
  }

  /**
   * Points the recipe details screen at another instance of itself, carrying a fresh
   * RecipeDetailsArgs under "recipeDetailsArgs".
   */
  private data class ActionRecipeDetailsFragmentToRecipeDetailsFragment(
    val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_recipeDetailsFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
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
   * Packs AddMealArgs under "addMealArgs", with the same Parcelable-then-Serializable choice and
   * the same exception when neither applies.
   */
  private data class ActionRecipeDetailsFragmentToAddMealFragment(
    val addMealArgs: AddMealArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_addMealFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putParcelable("addMealArgs", this.addMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putSerializable("addMealArgs", this.addMealArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries ScaleRecipeYieldArgs under the key "scaleRecipeYieldArgs" for the yield-scaling
   * destination.
   */
  private data class ActionRecipeDetailsFragmentToScaleRecipeYieldFragment(
    val scaleRecipeYieldArgs: ScaleRecipeYieldArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_scaleRecipeYieldFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Carries ChangeServingSizeArgs under "changeServingSizeArgs"; as with every wrapper, the key
   * copies the property name letter for letter.
   */
  private data class ActionRecipeDetailsFragmentToChangeServingSizeFragment(
    val changeServingSizeArgs: ChangeServingSizeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_changeServingSizeFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
          result.putParcelable("changeServingSizeArgs", this.changeServingSizeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
          result.putSerializable("changeServingSizeArgs", this.changeServingSizeArgs as
              Serializable)
        } else {
          throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Wraps RecipeNoteArgs and stores it under "recipeNoteArgs".
   */
  private data class ActionRecipeDetailsFragmentToRecipeNoteFragment(
    val recipeNoteArgs: RecipeNoteArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_recipeNoteFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Wraps CreateRecipeArgs under "createRecipeArgs" for the create-recipe action.
   */
  private data class ActionRecipeDetailsFragmentToCreateRecipeFragment(
    val createRecipeArgs: CreateRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_createRecipeFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Wraps AddReviewArgs under "addReviewArgs".
   */
  private data class ActionRecipeDetailsFragmentToAddReviewFragment(
    val addReviewArgs: AddReviewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_addReviewFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Wraps RecipeReviewsArgs under "recipeReviewsArgs" for the reviews-list action.
   */
  private data class ActionRecipeDetailsFragmentToRecipeReviewsFragment(
    val recipeReviewsArgs: RecipeReviewsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_recipeReviewsFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Unlike the wrappers above, the property and therefore the Bundle key is the generic "args", so
   * the receiving side must look up "args" rather than a type-specific name.
   */
  private data class ActionRecipeDetailsFragmentToCustomizeRecipeFragment(
    val args: CustomizeRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_customizeRecipeFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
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
   * Also uses the key "args". This does not clash with the customize-recipe action, because each
   * action builds its own Bundle.
   */
  private data class ActionRecipeDetailsFragmentToCustomizeFoodFragment(
    val args: CustomizeFoodArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeDetailsFragment_to_customizeFoodFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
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
   * Each factory returns the interface type, so the concrete wrapper classes stay private to this
   * file.
   */
  companion object {
    /**
     * Builds the request only; no Bundle is created until getArguments is called.
     */
    fun actionRecipeDetailsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionRecipeDetailsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    /**
     * Targets the same screen type, so a caller can push a second recipe details page with
     * different args.
     */
    fun actionRecipeDetailsFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = ActionRecipeDetailsFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    fun actionRecipeDetailsFragmentToAddMealFragment(addMealArgs: AddMealArgs): NavDirections =
        ActionRecipeDetailsFragmentToAddMealFragment(addMealArgs)

    fun actionRecipeDetailsFragmentToScaleRecipeYieldFragment(scaleRecipeYieldArgs:
        ScaleRecipeYieldArgs): NavDirections =
        ActionRecipeDetailsFragmentToScaleRecipeYieldFragment(scaleRecipeYieldArgs)

    fun actionRecipeDetailsFragmentToChangeServingSizeFragment(changeServingSizeArgs:
        ChangeServingSizeArgs): NavDirections =
        ActionRecipeDetailsFragmentToChangeServingSizeFragment(changeServingSizeArgs)

    fun actionRecipeDetailsFragmentToRecipeNoteFragment(recipeNoteArgs: RecipeNoteArgs):
        NavDirections = ActionRecipeDetailsFragmentToRecipeNoteFragment(recipeNoteArgs)

    /**
     * This action takes no arguments, so the library's ActionOnlyNavDirections supplies just the
     * ID and an empty argument set, and no wrapper class is needed.
     */
    fun actionRecipeDetailsFragmentToGetPromotionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipeDetailsFragment_to_getPromotionFragment)

    fun actionRecipeDetailsFragmentToCreateRecipeFragment(createRecipeArgs: CreateRecipeArgs):
        NavDirections = ActionRecipeDetailsFragmentToCreateRecipeFragment(createRecipeArgs)

    fun actionRecipeDetailsFragmentToAddReviewFragment(addReviewArgs: AddReviewArgs):
        NavDirections = ActionRecipeDetailsFragmentToAddReviewFragment(addReviewArgs)

    fun actionRecipeDetailsFragmentToRecipeReviewsFragment(recipeReviewsArgs: RecipeReviewsArgs):
        NavDirections = ActionRecipeDetailsFragmentToRecipeReviewsFragment(recipeReviewsArgs)

    /**
     * Argument type checks happen when getArguments runs, not here, so a bad CustomizeRecipeArgs
     * type fails only when navigation asks for the Bundle.
     */
    fun actionRecipeDetailsFragmentToCustomizeRecipeFragment(args: CustomizeRecipeArgs):
        NavDirections = ActionRecipeDetailsFragmentToCustomizeRecipeFragment(args)

    fun actionRecipeDetailsFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs):
        NavDirections = ActionRecipeDetailsFragmentToCustomizeFoodFragment(args)

    /**
     * The global actions return exactly what HomeDirections builds for the same parameters; this
     * class adds no arguments or checks of its own. This lets callers reach them through this
     * screen's directions.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
            openedFrom)

    /**
     * Passes SupportArgs straight through to HomeDirections.
     */
    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Passes the AddStepSource value straight through to HomeDirections.
     */
    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no parameters and delegates entirely to HomeDirections.
     */
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
