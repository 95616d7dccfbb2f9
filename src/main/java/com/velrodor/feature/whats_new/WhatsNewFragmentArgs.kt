/*
 * Carries the one required WhatsNewArgs value for the what's-new screen and moves it into and out
 * of a Bundle or a SavedStateHandle under the key "whatsNewArgs". The writers check at runtime
 * whether WhatsNewArgs implements Parcelable or Serializable to pick how the value is stored. They
 * throw UnsupportedOperationException if it implements neither. The two readers use the same key
 * and throw IllegalArgumentException when the key is absent or holds null, so a
 * WhatsNewFragmentArgs is never built around a null value.
 */
package com.velrodor.feature.whats_new

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * As a data class, two instances are equal exactly when their whatsNewArgs are equal.
 */
data class WhatsNewFragmentArgs(
  val whatsNewArgs: WhatsNewArgs
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.putParcelable("whatsNewArgs", this.whatsNewArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.putSerializable("whatsNewArgs", this.whatsNewArgs as Serializable)
    } else {
      throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      // SavedStateHandle.set takes any supported value, so the casts only pick the branch and do
      // not change how the value is saved.
      result.set("whatsNewArgs", this.whatsNewArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.set("whatsNewArgs", this.whatsNewArgs as Serializable)
    } else {
      throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WhatsNewFragmentArgs {
      // The Bundle gets this class's class loader before any read, so a parcelled WhatsNewArgs can
      // be rebuilt with the app's own classes.
      bundle.classLoader = WhatsNewFragmentArgs::class.java.classLoader
      val __whatsNewArgs : WhatsNewArgs?
      if (bundle.containsKey("whatsNewArgs")) {
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          // Bundle.get returns the entry whether it was stored as Parcelable or Serializable, so
          // one cast serves both kinds.
          __whatsNewArgs = bundle.get("whatsNewArgs") as WhatsNewArgs?
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from the missing-key
        // case below.
        if (__whatsNewArgs == null) {
          throw IllegalArgumentException("Argument \"whatsNewArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"whatsNewArgs\" is missing and does not have an android:defaultValue")
      }
      return WhatsNewFragmentArgs(__whatsNewArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WhatsNewFragmentArgs {
      val __whatsNewArgs : WhatsNewArgs?
      if (savedStateHandle.contains("whatsNewArgs")) {
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          // The typed get hands back the stored value as WhatsNewArgs? through type inference, and
          // no class loader step is needed.
          __whatsNewArgs = savedStateHandle["whatsNewArgs"]
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__whatsNewArgs == null) {
          throw IllegalArgumentException("Argument \"whatsNewArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"whatsNewArgs\" is missing and does not have an android:defaultValue")
      }
      return WhatsNewFragmentArgs(__whatsNewArgs)
    }
  }
}
