/*
 * Carries the one required CalculateMyMacrosArgs value to and from a Bundle or a SavedStateHandle,
 * always under the key "calculateMyMacrosArgs". toBundle and toSavedStateHandle write the value,
 * while fromBundle and fromSavedStateHandle read it back. The readers reject a missing key or a
 * null entry with IllegalArgumentException. Every path tests Parcelable first, then Serializable,
 * and throws UnsupportedOperationException when the type is neither.
 */
package com.velrodor.feature.calculatemymacros.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import java.io.Serializable

data class CalculateMyMacrosFragmentArgs(
  val calculateMyMacrosArgs: CalculateMyMacrosArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
      result.putParcelable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
      result.putSerializable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as
          Serializable)
    } else {
      // The test looks at the declared class and not the runtime value, so every call takes the
      // same branch; this throw happens only if CalculateMyMacrosArgs implements neither
      // interface.
      throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
      result.set("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
      result.set("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Serializable)
    } else {
      throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalculateMyMacrosFragmentArgs {
      // Giving the Bundle this class's loader lets it unparcel the app's own CalculateMyMacrosArgs
      // type when the value is read.
      bundle.setClassLoader(CalculateMyMacrosFragmentArgs::class.java.classLoader)
      val __calculateMyMacrosArgs : CalculateMyMacrosArgs?
      if (bundle.containsKey("calculateMyMacrosArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          // The cast targets the nullable type, so a stored null passes through here and is
          // rejected by the explicit check below rather than failing inside the cast.
          __calculateMyMacrosArgs = bundle.get("calculateMyMacrosArgs") as CalculateMyMacrosArgs?
        } else {
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is refused just like a missing key, which keeps
        // the non-null constructor parameter satisfied.
        if (__calculateMyMacrosArgs == null) {
          throw IllegalArgumentException("Argument \"calculateMyMacrosArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"calculateMyMacrosArgs\" is missing and does not have an android:defaultValue")
      }
      return CalculateMyMacrosFragmentArgs(__calculateMyMacrosArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CalculateMyMacrosFragmentArgs {
      val __calculateMyMacrosArgs : CalculateMyMacrosArgs?
      if (savedStateHandle.contains("calculateMyMacrosArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          __calculateMyMacrosArgs = savedStateHandle.get<CalculateMyMacrosArgs?>("calculateMyMacrosArgs")
        } else {
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__calculateMyMacrosArgs == null) {
          throw IllegalArgumentException("Argument \"calculateMyMacrosArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"calculateMyMacrosArgs\" is missing and does not have an android:defaultValue")
      }
      return CalculateMyMacrosFragmentArgs(__calculateMyMacrosArgs)
    }
  }
}
