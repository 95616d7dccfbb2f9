/*
 * Carries the one required argument of the recipe-note screen, a RecipeNoteArgs stored under the
 * key "recipeNoteArgs". It converts the argument to and from a Bundle and a SavedStateHandle.
 * Writing checks at runtime which interface RecipeNoteArgs implements, Parcelable before
 * Serializable, and throws if it implements neither. Reading fails with IllegalArgumentException
 * if the key is absent or holds null. RecipeNoteFragment builds its args with
 * fromBundle(requireArguments()).
 */
package com.velrodor.feature.recipenote

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import java.io.Serializable

data class RecipeNoteFragmentArgs(
  public val recipeNoteArgs: RecipeNoteArgs
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
      result.putParcelable("recipeNoteArgs", this.recipeNoteArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
      result.putSerializable("recipeNoteArgs", this.recipeNoteArgs as Serializable)
    } else {
      // Reached only when RecipeNoteArgs implements neither interface. The check runs on every
      // call, not once.
      throw UnsupportedOperationException(RecipeNoteArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same dispatch as toBundle, but writes into a new SavedStateHandle under the same key.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
      result.set("recipeNoteArgs", this.recipeNoteArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
      result.set("recipeNoteArgs", this.recipeNoteArgs as Serializable)
    } else {
      throw UnsupportedOperationException(RecipeNoteArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RecipeNoteFragmentArgs {
      // Setting this class loader lets the bundle unparcel RecipeNoteArgs with the app's classes.
      // Without it, a bundle restored from a parcel can fail with a BadParcelableException.
      bundle.setClassLoader(RecipeNoteFragmentArgs::class.java.classLoader)
      val __recipeNoteArgs : RecipeNoteArgs?
      if (bundle.containsKey("recipeNoteArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RecipeNoteArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
          // The nullable cast lets a stored null pass through to the explicit check below. A value
          // of some other type throws ClassCastException here.
          __recipeNoteArgs = bundle.get("recipeNoteArgs") as RecipeNoteArgs?
        } else {
          throw UnsupportedOperationException(RecipeNoteArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here. A missing key is rejected
        // separately at the else branch, so both cases throw IllegalArgumentException with
        // different messages.
        if (__recipeNoteArgs == null) {
          throw IllegalArgumentException("Argument \"recipeNoteArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeNoteArgs\" is missing and does not have an android:defaultValue")
      }
      return RecipeNoteFragmentArgs(__recipeNoteArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecipeNoteFragmentArgs {
      val __recipeNoteArgs : RecipeNoteArgs?
      if (savedStateHandle.contains("recipeNoteArgs")) {
        if (Parcelable::class.java.isAssignableFrom(RecipeNoteArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
          __recipeNoteArgs = savedStateHandle.get<RecipeNoteArgs?>("recipeNoteArgs")
        } else {
          throw UnsupportedOperationException(RecipeNoteArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__recipeNoteArgs == null) {
          throw IllegalArgumentException("Argument \"recipeNoteArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeNoteArgs\" is missing and does not have an android:defaultValue")
      }
      return RecipeNoteFragmentArgs(__recipeNoteArgs)
    }
  }
}
