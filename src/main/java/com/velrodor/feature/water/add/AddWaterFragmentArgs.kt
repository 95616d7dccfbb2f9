/*
 * Carries the single required AddWaterArgs value for the add-water screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "addWaterArgs". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back, so the
 * key string has to match across all four. Each path checks the class at runtime, preferring
 * Parcelable over Serializable. It throws UnsupportedOperationException if AddWaterArgs is
 * neither.
 */
package com.velrodor.feature.water.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.water.add.model.AddWaterArgs
import java.io.Serializable

data class AddWaterFragmentArgs(
  val addWaterArgs: AddWaterArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not the instance, so every call takes the same branch; Parcelable
    // wins when a type implements both.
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

  /**
   * Mirrors toBundle with the same key and type check, but stores the object in a SavedStateHandle
   * instead of a Bundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AddWaterArgs::class.java)) {
      result.set("addWaterArgs", this.addWaterArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddWaterArgs::class.java)) {
      result.set("addWaterArgs", this.addWaterArgs as Serializable)
    } else {
      throw UnsupportedOperationException(AddWaterArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddWaterFragmentArgs {
      // Sets the bundle's class loader to this class's loader before reading, so custom Parcelable
      // types can be resolved while unparceling.
      bundle.classLoader = AddWaterFragmentArgs::class.java.classLoader
      val __addWaterArgs : AddWaterArgs?
      if (bundle.containsKey("addWaterArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddWaterArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddWaterArgs::class.java)) {
          // Reads the value untyped and casts it; a value of another type stored under this key
          // fails the cast with ClassCastException.
          __addWaterArgs = bundle.get("addWaterArgs") as AddWaterArgs?
        } else {
          throw UnsupportedOperationException(AddWaterArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, so the returned args
        // always hold a non-null AddWaterArgs.
        if (__addWaterArgs == null) {
          throw IllegalArgumentException("Argument \"addWaterArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addWaterArgs\" is missing and does not have an android:defaultValue")
      }
      return AddWaterFragmentArgs(__addWaterArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddWaterFragmentArgs {
      val __addWaterArgs : AddWaterArgs?
      if (savedStateHandle.contains("addWaterArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddWaterArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddWaterArgs::class.java)) {
          __addWaterArgs = savedStateHandle.get<AddWaterArgs?>("addWaterArgs")
        } else {
          throw UnsupportedOperationException(AddWaterArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__addWaterArgs == null) {
          throw IllegalArgumentException("Argument \"addWaterArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addWaterArgs\" is missing and does not have an android:defaultValue")
      }
      return AddWaterFragmentArgs(__addWaterArgs)
    }
  }
}
