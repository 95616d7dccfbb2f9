/*
 * Carries the one required UiCreateMealPrep argument of the meal prep edit screen under the key
 * "createPrep", to and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle store
 * it as Parcelable when the class is assignable to Parcelable, else as Serializable, and otherwise
 * throw UnsupportedOperationException. fromBundle and fromSavedStateHandle reverse this and throw
 * IllegalArgumentException when the key is absent or holds null. Writers and readers must use the
 * same key string, or the round trip fails.
 */
package com.velrodor.feature.mealprepedit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class MealPrepEditFragmentArgs(
  val createPrep: UiCreateMealPrep
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
      result.putParcelable("createPrep", this.createPrep as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
      result.putSerializable("createPrep", this.createPrep as Serializable)
    } else {
      // This branch is reached only when UiCreateMealPrep implements neither interface, so it
      // fails for every instance, not just for some values.
      throw UnsupportedOperationException(UiCreateMealPrep::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
      result.set("createPrep", this.createPrep as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
      result.set("createPrep", this.createPrep as Serializable)
    } else {
      throw UnsupportedOperationException(UiCreateMealPrep::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MealPrepEditFragmentArgs {
      // A Bundle unmarshals Parcelables lazily with its own class loader; setting the app's loader
      // avoids ClassNotFoundException when the custom type is read.
      bundle.classLoader = MealPrepEditFragmentArgs::class.java.classLoader
      val __createPrep : UiCreateMealPrep?
      if (bundle.containsKey("createPrep")) {
        if (Parcelable::class.java.isAssignableFrom(UiCreateMealPrep::class.java) ||
            Serializable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
          // Bundle.get is untyped; the nullable cast lets a stored null reach the check below
          // instead of failing in the cast.
          __createPrep = bundle.get("createPrep") as UiCreateMealPrep?
        } else {
          throw UnsupportedOperationException(UiCreateMealPrep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present with a null value, so containsKey alone does not prove a usable
        // argument.
        if (__createPrep == null) {
          throw IllegalArgumentException("Argument \"createPrep\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a missing key cannot fall back and must fail here.
        throw IllegalArgumentException("Required argument \"createPrep\" is missing and does not have an android:defaultValue")
      }
      return MealPrepEditFragmentArgs(__createPrep)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MealPrepEditFragmentArgs {
      val __createPrep : UiCreateMealPrep?
      if (savedStateHandle.contains("createPrep")) {
        if (Parcelable::class.java.isAssignableFrom(UiCreateMealPrep::class.java) ||
            Serializable::class.java.isAssignableFrom(UiCreateMealPrep::class.java)) {
          // The generic get takes its type from the declared UiCreateMealPrep? variable; the
          // stored object is not checked against that type at this point.
          __createPrep = savedStateHandle["createPrep"]
        } else {
          throw UnsupportedOperationException(UiCreateMealPrep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__createPrep == null) {
          throw IllegalArgumentException("Argument \"createPrep\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createPrep\" is missing and does not have an android:defaultValue")
      }
      return MealPrepEditFragmentArgs(__createPrep)
    }
  }
}
