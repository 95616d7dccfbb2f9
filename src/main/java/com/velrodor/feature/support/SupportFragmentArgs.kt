/*
 * Carries the single required SupportArgs navigation argument under the key "args" and converts it
 * to and from a Bundle or a SavedStateHandle. Each conversion first checks at runtime whether
 * SupportArgs is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither. The reading functions also throw IllegalArgumentException when the key is missing or
 * holds null. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle, because they share the same key.
 */
package com.velrodor.feature.support

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

data class SupportFragmentArgs(
  val args: SupportArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SupportArgs::class.java)) {
      result.putParcelable("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SupportArgs::class.java)) {
      result.putSerializable("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(SupportArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SupportArgs::class.java)) {
      result.set("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SupportArgs::class.java)) {
      result.set("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(SupportArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SupportFragmentArgs {
      // Sets the class loader so that the Bundle can resolve the app's SupportArgs class when it
      // unparcels the value.
      bundle.setClassLoader(SupportFragmentArgs::class.java.classLoader)
      val __args : SupportArgs?
      if (bundle.containsKey("args")) {
        if (Parcelable::class.java.isAssignableFrom(SupportArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SupportArgs::class.java)) {
          // The cast accepts null, and the null case is rejected just below.
          __args = bundle.get("args") as SupportArgs?
        } else {
          throw UnsupportedOperationException(SupportArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a Bundle without the key is an error and not a fallback.
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return SupportFragmentArgs(__args)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SupportFragmentArgs {
      // Mirrors fromBundle but reads through the SavedStateHandle, with the same rules for a
      // missing key and a null value.
      val __args : SupportArgs?
      if (savedStateHandle.contains("args")) {
        if (Parcelable::class.java.isAssignableFrom(SupportArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SupportArgs::class.java)) {
          __args = savedStateHandle.get<SupportArgs?>("args")
        } else {
          throw UnsupportedOperationException(SupportArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return SupportFragmentArgs(__args)
    }
  }
}
