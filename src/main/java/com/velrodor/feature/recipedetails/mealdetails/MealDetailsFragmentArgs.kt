/*
 * Carries the one required meal-details argument for this navigation destination and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "mealDetailsArgs". Writing picks
 * Parcelable before Serializable by checking the declared class of MealDetailsArgs at runtime.
 * Reading checks that the key is present and rejects null. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle. All four use the same key string, so
 * renaming it in only one place breaks the round trip.
 */
package com.velrodor.feature.recipedetails.mealdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import java.io.Serializable

data class MealDetailsFragmentArgs(
  val mealDetailsArgs: MealDetailsArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type that implements both interfaces is stored as
    // Parcelable; the check looks at the declared class, not at the instance.
    if (Parcelable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
      result.putParcelable("mealDetailsArgs", this.mealDetailsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
      result.putSerializable("mealDetailsArgs", this.mealDetailsArgs as Serializable)
    } else {
      // Reached only if MealDetailsArgs implements neither Parcelable nor Serializable.
      throw UnsupportedOperationException(MealDetailsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
      // The value is stored under the same key that fromSavedStateHandle reads.
      result.set("mealDetailsArgs", this.mealDetailsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
      result.set("mealDetailsArgs", this.mealDetailsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(MealDetailsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MealDetailsFragmentArgs {
      // Sets the loader so the stored MealDetailsArgs class can be resolved when the Bundle
      // unparcels its contents.
      bundle.classLoader = MealDetailsFragmentArgs::class.java.classLoader
      val __mealDetailsArgs : MealDetailsArgs?
      if (bundle.containsKey("mealDetailsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(MealDetailsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
          // A nullable cast lets a stored null pass through, so the null check below is what
          // enforces non-null.
          __mealDetailsArgs = bundle.get("mealDetailsArgs") as MealDetailsArgs?
        } else {
          throw UnsupportedOperationException(MealDetailsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mealDetailsArgs == null) {
          throw IllegalArgumentException("Argument \"mealDetailsArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mealDetailsArgs\" is missing and does not have an android:defaultValue")
      }
      return MealDetailsFragmentArgs(__mealDetailsArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MealDetailsFragmentArgs {
      val __mealDetailsArgs : MealDetailsArgs?
      if (savedStateHandle.contains("mealDetailsArgs")) {
        if (Parcelable::class.java.isAssignableFrom(MealDetailsArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(MealDetailsArgs::class.java)) {
          __mealDetailsArgs = savedStateHandle.get<MealDetailsArgs?>("mealDetailsArgs")
        } else {
          throw UnsupportedOperationException(MealDetailsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mealDetailsArgs == null) {
          throw IllegalArgumentException("Argument \"mealDetailsArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mealDetailsArgs\" is missing and does not have an android:defaultValue")
      }
      return MealDetailsFragmentArgs(__mealDetailsArgs)
    }
  }
}
