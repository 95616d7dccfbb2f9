/*
 * Holds the screen's one required navigation argument, source, and moves it to and from a Bundle
 * or a SavedStateHandle under the key "source". When writing, it picks Parcelable before
 * Serializable by checking the AddStepSource class itself, not the value. When reading, a missing
 * key or a null value throws IllegalArgumentException, and a type that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException. The fragment reads it through its navArgs()
 * delegate.
 */
package com.velrodor.feature.addstep

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.addstep.model.AddStepSource
import java.io.Serializable

data class AddStepFragmentArgs(
  val source: AddStepSource,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that is both is stored as Parcelable. An enum
    // implements Serializable and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(AddStepSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddStepSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    } else {
      // The test is on the class, so if it is reached, every call fails, whatever the value.
      throw UnsupportedOperationException(AddStepSource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same key and branch order as toBundle, so fromSavedStateHandle reads back what
    // either writer stores.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AddStepSource::class.java)) {
      result.set("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddStepSource::class.java)) {
      result.set("source", this.source as Serializable)
    } else {
      throw UnsupportedOperationException(AddStepSource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddStepFragmentArgs {
      // Sets the class loader so the stored custom AddStepSource can be unpacked from the bundle.
      bundle.setClassLoader(AddStepFragmentArgs::class.java.classLoader)
      val __source : AddStepSource?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(AddStepSource::class.java) ||
            Serializable::class.java.isAssignableFrom(AddStepSource::class.java)) {
          // A stored value of another type throws ClassCastException at this cast. A stored null
          // gets through and is rejected just below.
          __source = bundle.get("source") as AddStepSource?
        } else {
          throw UnsupportedOperationException(AddStepSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key is an error instead of a fallback.
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return AddStepFragmentArgs(__source)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddStepFragmentArgs {
      val __source : AddStepSource?
      if (savedStateHandle.contains("source")) {
        if (Parcelable::class.java.isAssignableFrom(AddStepSource::class.java) ||
            Serializable::class.java.isAssignableFrom(AddStepSource::class.java)) {
          // Returns null when the stored value is null, which the check below turns into an
          // exception.
          __source = savedStateHandle.get<AddStepSource?>("source")
        } else {
          throw UnsupportedOperationException(AddStepSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return AddStepFragmentArgs(__source)
    }
  }
}
