/*
 * Holds one required AddMealArgs value and converts it to and from a Bundle or a SavedStateHandle
 * under the key "addMealArgs". When writing, it stores the value as Parcelable if AddMealArgs
 * implements Parcelable, otherwise as Serializable, and otherwise throws
 * UnsupportedOperationException. When reading, the key must be present and its value non-null, or
 * IllegalArgumentException is thrown. fromBundle reads the same key that toBundle writes, and
 * fromSavedStateHandle reads the key that toSavedStateHandle writes.
 */
package com.velrodor.feature.addmeal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import java.io.Serializable

data class AddMealFragmentArgs(
  public val addMealArgs: AddMealArgs
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is always stored with
    // putParcelable.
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

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
      result.set("addMealArgs", this.addMealArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
      result.set("addMealArgs", this.addMealArgs as Serializable)
    } else {
      throw UnsupportedOperationException(AddMealArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @SuppressWarnings("unchecked")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddMealFragmentArgs {
      // The class loader is set so that a parcelled AddMealArgs can be resolved when it is read
      // back.
      bundle.setClassLoader(AddMealFragmentArgs::class.java.classLoader)
      val __addMealArgs : AddMealArgs?
      if (bundle.containsKey("addMealArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          // bundle.get returns the value in whichever form it was stored, and the cast turns it
          // back into AddMealArgs.
          __addMealArgs = bundle.get("addMealArgs") as AddMealArgs?
        } else {
          throw UnsupportedOperationException(AddMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the addMealArgs property
        // cannot be null.
        if (__addMealArgs == null) {
          throw IllegalArgumentException("Argument \"addMealArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value to fall back on, so a missing key is an error.
        throw IllegalArgumentException("Required argument \"addMealArgs\" is missing and does not have an android:defaultValue")
      }
      return AddMealFragmentArgs(__addMealArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddMealFragmentArgs {
      // Unlike fromBundle, this method sets no class loader before reading.
      val __addMealArgs : AddMealArgs?
      if (savedStateHandle.contains("addMealArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          __addMealArgs = savedStateHandle.get<AddMealArgs?>("addMealArgs")
        } else {
          throw UnsupportedOperationException(AddMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__addMealArgs == null) {
          throw IllegalArgumentException("Argument \"addMealArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addMealArgs\" is missing and does not have an android:defaultValue")
      }
      return AddMealFragmentArgs(__addMealArgs)
    }
  }
}
