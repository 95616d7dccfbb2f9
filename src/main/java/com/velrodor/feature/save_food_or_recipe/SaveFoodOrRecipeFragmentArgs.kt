/*
 * Carries the one required SaveFoodOrRecipeArgs value for this screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "saveFoodOrRecipeArgs". The writers decide at
 * runtime whether to store the value as Parcelable or as Serializable. Parcelable is checked
 * first, so a class implementing both is stored as Parcelable. The companion readers read the same
 * key back and cast it to SaveFoodOrRecipeArgs. Any change to the key string must be made in all
 * four methods, or a value written by one side will not be found by the other.
 */
package com.velrodor.feature.save_food_or_recipe

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SaveFoodOrRecipeFragmentArgs(
  val saveFoodOrRecipeArgs: SaveFoodOrRecipeArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The checks run against the declared class, not the runtime value. Each call therefore takes
    // the same branch, and the else branch throws only when SaveFoodOrRecipeArgs implements
    // neither interface.
    if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
      result.putParcelable("saveFoodOrRecipeArgs", this.saveFoodOrRecipeArgs as
          Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
      result.putSerializable("saveFoodOrRecipeArgs", this.saveFoodOrRecipeArgs as
          Serializable)
    } else {
      throw UnsupportedOperationException(SaveFoodOrRecipeArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and branch order. A handle built here can be read by
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
      result.set("saveFoodOrRecipeArgs", this.saveFoodOrRecipeArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
      result.set("saveFoodOrRecipeArgs", this.saveFoodOrRecipeArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SaveFoodOrRecipeArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SaveFoodOrRecipeFragmentArgs {
      // The stored value is a class of this app, so the bundle gets this class's loader before get
      // tries to unmarshal it.
      bundle.setClassLoader(SaveFoodOrRecipeFragmentArgs::class.java.classLoader)
      val __saveFoodOrRecipeArgs : SaveFoodOrRecipeArgs?
      if (bundle.containsKey("saveFoodOrRecipeArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
          // The cast accepts either storage form, because both come back as the same object type.
          __saveFoodOrRecipeArgs = bundle.get("saveFoodOrRecipeArgs") as SaveFoodOrRecipeArgs?
        } else {
          throw UnsupportedOperationException(SaveFoodOrRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so the
        // constructor never receives null.
        if (__saveFoodOrRecipeArgs == null) {
          throw IllegalArgumentException("Argument \"saveFoodOrRecipeArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a caller that navigates here without this argument fails at this
        // point.
        throw IllegalArgumentException("Required argument \"saveFoodOrRecipeArgs\" is missing and does not have an android:defaultValue")
      }
      return SaveFoodOrRecipeFragmentArgs(__saveFoodOrRecipeArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SaveFoodOrRecipeFragmentArgs {
      val __saveFoodOrRecipeArgs : SaveFoodOrRecipeArgs?
      if (savedStateHandle.contains("saveFoodOrRecipeArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
          // Unlike fromBundle, no class loader is set here, because the handle holds objects
          // rather than a bundle that still needs unmarshalling.
          __saveFoodOrRecipeArgs = savedStateHandle.get<Any?>("saveFoodOrRecipeArgs") as SaveFoodOrRecipeArgs?
        } else {
          throw UnsupportedOperationException(SaveFoodOrRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__saveFoodOrRecipeArgs == null) {
          throw IllegalArgumentException("Argument \"saveFoodOrRecipeArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"saveFoodOrRecipeArgs\" is missing and does not have an android:defaultValue")
      }
      return SaveFoodOrRecipeFragmentArgs(__saveFoodOrRecipeArgs)
    }
  }
}
