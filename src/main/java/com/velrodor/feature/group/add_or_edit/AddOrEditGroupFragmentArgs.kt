/*
 * Moves the single required AddOrEditGroupArgs value into and out of a Bundle or SavedStateHandle
 * under the key addOrEditGroupArgs. toBundle and toSavedStateHandle write the value, and
 * fromBundle and fromSavedStateHandle read it back. The readers reject a missing key or a null
 * value with IllegalArgumentException. All four methods throw UnsupportedOperationException when
 * the type is neither Parcelable nor Serializable, so a round trip works only when
 * AddOrEditGroupArgs implements one of those interfaces.
 */
package com.velrodor.feature.group.add_or_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import java.io.Serializable

public data class AddOrEditGroupFragmentArgs(
  public val addOrEditGroupArgs: AddOrEditGroupArgs,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable, and the check looks at the declared class rather than the instance.
    if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
      result.putParcelable("addOrEditGroupArgs", this.addOrEditGroupArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
      result.putSerializable("addOrEditGroupArgs", this.addOrEditGroupArgs as Serializable)
    } else {
      throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // Fills a new SavedStateHandle with the same key and the same Parcelable-then-Serializable
    // order as toBundle, so fromSavedStateHandle can read the value back.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
      result.set("addOrEditGroupArgs", this.addOrEditGroupArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
      result.set("addOrEditGroupArgs", this.addOrEditGroupArgs as Serializable)
    } else {
      throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddOrEditGroupFragmentArgs {
      // Sets the class loader before any read so the Bundle can rebuild the custom argument class
      // when it unparcels.
      bundle.setClassLoader(AddOrEditGroupFragmentArgs::class.java.classLoader)
      val __addOrEditGroupArgs : AddOrEditGroupArgs?
      if (bundle.containsKey("addOrEditGroupArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          // Both storage forms come back through the same untyped get plus cast, so which branch
          // wrote the value does not matter here.
          __addOrEditGroupArgs = bundle.get("addOrEditGroupArgs") as AddOrEditGroupArgs?
        } else {
          throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, which keeps the returned instance's
        // argument non-null.
        if (__addOrEditGroupArgs == null) {
          throw IllegalArgumentException("Argument \"addOrEditGroupArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default value, so a missing key is an error instead of falling back
        // to anything.
        throw IllegalArgumentException("Required argument \"addOrEditGroupArgs\" is missing and does not have an android:defaultValue")
      }
      return AddOrEditGroupFragmentArgs(__addOrEditGroupArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddOrEditGroupFragmentArgs {
      val __addOrEditGroupArgs : AddOrEditGroupArgs?
      if (savedStateHandle.contains("addOrEditGroupArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          // No class loader step happens here, unlike fromBundle, and the value is read with the
          // same key.
          __addOrEditGroupArgs = savedStateHandle.get<AddOrEditGroupArgs?>("addOrEditGroupArgs")
        } else {
          throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__addOrEditGroupArgs == null) {
          throw IllegalArgumentException("Argument \"addOrEditGroupArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addOrEditGroupArgs\" is missing and does not have an android:defaultValue")
      }
      return AddOrEditGroupFragmentArgs(__addOrEditGroupArgs)
    }
  }
}
