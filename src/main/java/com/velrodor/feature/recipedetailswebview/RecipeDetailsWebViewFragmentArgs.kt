/*
 * Carries one required RecipeDetailsWebViewArgs value between a fragment's navigation arguments
 * and either a Bundle or a SavedStateHandle, always under the key "recipeDetailsWebViewArgs".
 * toBundle and toSavedStateHandle write the value, and the companion's fromBundle and
 * fromSavedStateHandle read it back and rebuild the data class. Every path checks at runtime
 * whether RecipeDetailsWebViewArgs is Parcelable or Serializable, and throws
 * UnsupportedOperationException if it is neither. Reading throws IllegalArgumentException when the
 * key is absent or holds null, so a successfully built instance never wraps null.
 */
package com.velrodor.feature.recipedetailswebview

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import java.io.Serializable

data class RecipeDetailsWebViewFragmentArgs(
  val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored with
    // putParcelable rather than putSerializable.
    if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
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

  /**
   * Uses the same key and the same type preference as toBundle, so fromSavedStateHandle can read
   * back what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
      result.set("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
      result.set("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as Serializable)
    } else {
      throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeDetailsWebViewFragmentArgs {
      // Giving the Bundle this class's loader lets it unparcel the app's own
      // RecipeDetailsWebViewArgs class; without it, reading a parceled custom type can fail to
      // find the class.
      bundle.setClassLoader(RecipeDetailsWebViewFragmentArgs::class.java.classLoader)
      val __recipeDetailsWebViewArgs : RecipeDetailsWebViewArgs?
      if (bundle.containsKey("recipeDetailsWebViewArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          // The interface check only guards the cast: a value of another type stored under this
          // key fails here with ClassCastException, not with either message below.
          __recipeDetailsWebViewArgs = bundle.get("recipeDetailsWebViewArgs") as
              RecipeDetailsWebViewArgs?
        } else {
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected like a missing key, but with its
        // own message, so the two cases can be told apart.
        if (__recipeDetailsWebViewArgs == null) {
          throw IllegalArgumentException("Argument \"recipeDetailsWebViewArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeDetailsWebViewArgs\" is missing and does not have an android:defaultValue")
      }
      return RecipeDetailsWebViewFragmentArgs(__recipeDetailsWebViewArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecipeDetailsWebViewFragmentArgs {
      val __recipeDetailsWebViewArgs : RecipeDetailsWebViewArgs?
      if (savedStateHandle.contains("recipeDetailsWebViewArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          // Unlike fromBundle, no class loader is set here, because SavedStateHandle hands back
          // the stored object directly.
          __recipeDetailsWebViewArgs = savedStateHandle.get<RecipeDetailsWebViewArgs?>("recipeDetailsWebViewArgs")
        } else {
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__recipeDetailsWebViewArgs == null) {
          throw IllegalArgumentException("Argument \"recipeDetailsWebViewArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeDetailsWebViewArgs\" is missing and does not have an android:defaultValue")
      }
      return RecipeDetailsWebViewFragmentArgs(__recipeDetailsWebViewArgs)
    }
  }
}
