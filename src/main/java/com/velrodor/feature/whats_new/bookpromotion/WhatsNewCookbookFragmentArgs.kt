/*
 * Carries the single required WhatsNewArgs navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "args". Writes choose the Parcelable or Serializable
 * form by checking at runtime which interface WhatsNewArgs implements. Reads accept either form
 * and reject a missing key or a null value with IllegalArgumentException. WhatsNewCookbookFragment
 * obtains its argument through fromBundle.
 */
package com.velrodor.feature.whats_new.bookpromotion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import java.io.Serializable

data class WhatsNewCookbookFragmentArgs(
  val args: WhatsNewArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.putParcelable("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.putSerializable("args", this.args as Serializable)
    } else {
      // Reached only when WhatsNewArgs implements neither interface, so the argument cannot be
      // stored.
      throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The SavedStateHandle uses the same key and the same Parcelable-first choice as toBundle, so
    // values written by either method can be read back by the matching reader.
    if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.set("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
      result.set("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WhatsNewCookbookFragmentArgs {
      // Setting the app class loader lets the Bundle rebuild the app's own Parcelable classes when
      // the value is read.
      bundle.setClassLoader(WhatsNewCookbookFragmentArgs::class.java.classLoader)
      val __args : WhatsNewArgs?
      if (bundle.containsKey("args")) {
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          // The cast accepts null, but a stored value of a different class throws
          // ClassCastException here.
          __args = bundle.get("args") as WhatsNewArgs?
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Reached when the key exists but holds null, for example after putParcelable("args",
        // null).
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Reached when the key is absent altogether; there is no default value to fall back on.
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return WhatsNewCookbookFragmentArgs(__args)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WhatsNewCookbookFragmentArgs {
      val __args : WhatsNewArgs?
      if (savedStateHandle.contains("args")) {
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          // No class loader is set here; the handle is read directly with the same key.
          __args = savedStateHandle.get<WhatsNewArgs?>("args")
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          // Same rule as fromBundle: a present key with a null value is rejected, not replaced by
          // a default.
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return WhatsNewCookbookFragmentArgs(__args)
    }
  }
}
