/*
 * Carries the single barcode scanner argument to and from a navigation Bundle or SavedStateHandle
 * under the key "barcodeScannerArgs". When writing, the code checks at run time which interface
 * BarcodeScannerArgs implements and stores the value as Parcelable or Serializable, throwing if it
 * implements neither. Reading needs the key to be present and its value non-null, or it throws
 * IllegalArgumentException. The writers and readers must therefore use the same key string.
 */
package com.velrodor.feature.camera.barcodes_canner

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * An immutable holder for the one required argument; as a data class, its equality compares
 * barcodeScannerArgs.
 */
data class BarcodeScannerFragmentArgs(
  val barcodeScannerArgs: BarcodeScannerArgs
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
      result.putParcelable("barcodeScannerArgs", this.barcodeScannerArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
      result.putSerializable("barcodeScannerArgs", this.barcodeScannerArgs as Serializable)
    } else {
      throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Writes under the same key as toBundle, so fromSavedStateHandle can read the value back.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
      result.set("barcodeScannerArgs", this.barcodeScannerArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
      result.set("barcodeScannerArgs", this.barcodeScannerArgs as Serializable)
    } else {
      throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BarcodeScannerFragmentArgs {
      // Sets the class loader on the bundle so the stored value can be unpacked into
      // BarcodeScannerArgs.
      bundle.classLoader = BarcodeScannerFragmentArgs::class.java.classLoader
      val __barcodeScannerArgs : BarcodeScannerArgs?
      if (bundle.containsKey("barcodeScannerArgs")) {
        if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          // The nullable cast lets null through, but a stored value of another type fails here
          // with ClassCastException.
          __barcodeScannerArgs = bundle.get("barcodeScannerArgs") as BarcodeScannerArgs?
        } else {
          throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is.
        if (__barcodeScannerArgs == null) {
          throw IllegalArgumentException("Argument \"barcodeScannerArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no fallback default, so every caller must supply this argument.
        throw IllegalArgumentException("Required argument \"barcodeScannerArgs\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__barcodeScannerArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BarcodeScannerFragmentArgs {
      // Follows fromBundle with the same key and null checks, but reads through a typed get
      // instead of a cast.
      val __barcodeScannerArgs : BarcodeScannerArgs?
      if (savedStateHandle.contains("barcodeScannerArgs")) {
        if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          __barcodeScannerArgs = savedStateHandle.get<BarcodeScannerArgs?>("barcodeScannerArgs")
        } else {
          throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__barcodeScannerArgs == null) {
          throw IllegalArgumentException("Argument \"barcodeScannerArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcodeScannerArgs\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__barcodeScannerArgs)
    }
  }
}
