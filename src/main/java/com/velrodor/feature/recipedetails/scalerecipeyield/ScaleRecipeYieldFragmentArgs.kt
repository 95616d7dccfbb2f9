/*
 * Carries the single required scale-yield argument for a navigation destination. It converts that
 * argument to and from a Bundle or a SavedStateHandle, always under the key
 * "scaleRecipeYieldArgs". On writing, the argument class is checked at runtime and stored as
 * Parcelable if possible, otherwise as Serializable. On reading, the same check is made, and a
 * missing key or a null value is rejected. toBundle pairs with fromBundle and toSavedStateHandle
 * with fromSavedStateHandle, so the key string must stay identical in all four.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs

import java.io.Serializable

public data class ScaleRecipeYieldFragmentArgs(
  public val scaleRecipeYieldArgs: ScaleRecipeYieldArgs,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a class implementing both is stored as
    // Parcelable. If it implements neither, an exception is thrown instead of returning an empty
    // bundle.
    if (Parcelable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
      result.putParcelable("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
      result.putSerializable("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as
          Serializable)
    } else {
      throw UnsupportedOperationException(ScaleRecipeYieldArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
      result.set("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
      result.set("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Serializable)
    } else {
      throw UnsupportedOperationException(ScaleRecipeYieldArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScaleRecipeYieldFragmentArgs {
      // Setting the class loader lets the bundle unmarshal this app's argument class when the
      // value is read.
      bundle.setClassLoader(ScaleRecipeYieldFragmentArgs::class.java.classLoader)
      val __scaleRecipeYieldArgs : ScaleRecipeYieldArgs?
      if (bundle.containsKey("scaleRecipeYieldArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
          // The value is read untyped and then cast, so a stored value of another type fails here
          // with ClassCastException.
          __scaleRecipeYieldArgs = bundle.get("scaleRecipeYieldArgs") as ScaleRecipeYieldArgs?
        } else {
          throw UnsupportedOperationException(ScaleRecipeYieldArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__scaleRecipeYieldArgs == null) {
          throw IllegalArgumentException("Argument \"scaleRecipeYieldArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scaleRecipeYieldArgs\" is missing and does not have an android:defaultValue")
      }
      return ScaleRecipeYieldFragmentArgs(__scaleRecipeYieldArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ScaleRecipeYieldFragmentArgs {
      val __scaleRecipeYieldArgs : ScaleRecipeYieldArgs?
      if (savedStateHandle.contains("scaleRecipeYieldArgs")) {
        if (Parcelable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
          // The handle lookup takes its type from the declared variable, so no explicit cast is
          // written.
          __scaleRecipeYieldArgs = savedStateHandle["scaleRecipeYieldArgs"]
        } else {
          throw UnsupportedOperationException(ScaleRecipeYieldArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__scaleRecipeYieldArgs == null) {
          throw IllegalArgumentException("Argument \"scaleRecipeYieldArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scaleRecipeYieldArgs\" is missing and does not have an android:defaultValue")
      }
      return ScaleRecipeYieldFragmentArgs(__scaleRecipeYieldArgs)
    }
  }
}
