/*
 * Wraps the one MacroTrackerItemDetailsArgs argument for a navigation destination. It writes that
 * argument to, and reads it back from, a Bundle or a SavedStateHandle under the key
 * "macroTrackerItemDetailsArgs". Every path checks Parcelable before Serializable and throws
 * UnsupportedOperationException if the type is neither. The readers throw IllegalArgumentException
 * if the key is missing or its value is null. All four methods must use the same key string.
 */
package com.velrodor.feature.recipedetails.macrotrackeritemdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import java.io.Serializable

data class MacroTrackerItemDetailsFragmentArgs(
  val macroTrackerItemDetailsArgs: MacroTrackerItemDetailsArgs
) : NavArgs {
  /**
   * The isAssignableFrom checks below decide which cast runs, so each cast matches the type that
   * was checked.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
      result.putParcelable("macroTrackerItemDetailsArgs", this.macroTrackerItemDetailsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
      result.putSerializable("macroTrackerItemDetailsArgs", this.macroTrackerItemDetailsArgs as
          Serializable)
    } else {
      throw UnsupportedOperationException(MacroTrackerItemDetailsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
      // Uses the same key and the same type order as toBundle, so fromSavedStateHandle can read
      // what this writes.
      result.set("macroTrackerItemDetailsArgs", this.macroTrackerItemDetailsArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
      result.set("macroTrackerItemDetailsArgs", this.macroTrackerItemDetailsArgs as Serializable)
    } else {
      throw UnsupportedOperationException(MacroTrackerItemDetailsArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MacroTrackerItemDetailsFragmentArgs {
      // Sets the app's class loader so the bundle can rebuild the app's own argument class when
      // reading it.
      bundle.classLoader = MacroTrackerItemDetailsFragmentArgs::class.java.classLoader
      // A missing key is rejected before the type check runs.
      if (!bundle.containsKey("macroTrackerItemDetailsArgs")) {
        throw IllegalArgumentException("Required argument \"macroTrackerItemDetailsArgs\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java) &&
          !Serializable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
        throw UnsupportedOperationException(MacroTrackerItemDetailsArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null is rejected here, since the argument is non-null.
      val macroTrackerItemDetailsArgs = bundle.get("macroTrackerItemDetailsArgs") as MacroTrackerItemDetailsArgs?
          ?: throw IllegalArgumentException("Argument \"macroTrackerItemDetailsArgs\" is marked as non-null but was passed a null value.")
      return MacroTrackerItemDetailsFragmentArgs(macroTrackerItemDetailsArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MacroTrackerItemDetailsFragmentArgs {
      // Same checks as fromBundle, in the same order; no class loader is set on this path.
      if (!savedStateHandle.contains("macroTrackerItemDetailsArgs")) {
        throw IllegalArgumentException("Required argument \"macroTrackerItemDetailsArgs\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java) &&
          !Serializable::class.java.isAssignableFrom(MacroTrackerItemDetailsArgs::class.java)) {
        throw UnsupportedOperationException(MacroTrackerItemDetailsArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val macroTrackerItemDetailsArgs :
          MacroTrackerItemDetailsArgs? = savedStateHandle.get("macroTrackerItemDetailsArgs")
      // A null value here means the key was stored with null, since missing keys were rejected
      // above.
      if (macroTrackerItemDetailsArgs == null) {
        throw IllegalArgumentException("Argument \"macroTrackerItemDetailsArgs\" is marked as non-null but was passed a null value")
      }
      return MacroTrackerItemDetailsFragmentArgs(macroTrackerItemDetailsArgs)
    }
  }
}
