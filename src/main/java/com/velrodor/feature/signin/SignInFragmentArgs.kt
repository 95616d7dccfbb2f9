/*
 * Converts the single required SignInArgs value for the sign-in screen between a typed object and
 * a navigation Bundle or SavedStateHandle, always under the key "signInArgs". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back and
 * rebuild the class, so writers and readers must keep using that same key. Every path tests the
 * SignInArgs class for Parcelable first and Serializable second, and throws
 * UnsupportedOperationException if it is neither.
 */
package com.velrodor.feature.signin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.signin.model.SignInArgs
import java.io.Serializable

data class SignInFragmentArgs(
  val signInArgs: SignInArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not the instance, so every call takes the same branch; a
    // class that implements both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SignInArgs::class.java)) {
      result.putParcelable("signInArgs", this.signInArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SignInArgs::class.java)) {
      result.putSerializable("signInArgs", this.signInArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SignInArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SignInArgs::class.java)) {
      result.set("signInArgs", this.signInArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SignInArgs::class.java)) {
      result.set("signInArgs", this.signInArgs as Serializable)
    } else {
      throw UnsupportedOperationException(SignInArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      // Sets the loader the Bundle uses when it rebuilds custom Parcelable values such as
      // SignInArgs from parcelled data.
      bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
      val __signInArgs : SignInArgs?
      if (bundle.containsKey("signInArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SignInArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SignInArgs::class.java)) {
          // The stored object is cast back to SignInArgs, so a value of another type under this
          // key fails with ClassCastException instead of the errors below.
          __signInArgs = bundle.get("signInArgs") as SignInArgs?
        } else {
          throw UnsupportedOperationException(SignInArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__signInArgs == null) {
          throw IllegalArgumentException("Argument \"signInArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signInArgs\" is missing and does not have an android:defaultValue")
      }
      return SignInFragmentArgs(__signInArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInFragmentArgs {
      // Follows the same steps as fromBundle, using contains and get on the handle, and throws in
      // the same two cases.
      val __signInArgs : SignInArgs?
      if (savedStateHandle.contains("signInArgs")) {
        if (Parcelable::class.java.isAssignableFrom(SignInArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SignInArgs::class.java)) {
          __signInArgs = savedStateHandle.get<SignInArgs?>("signInArgs")
        } else {
          throw UnsupportedOperationException(SignInArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__signInArgs == null) {
          throw IllegalArgumentException("Argument \"signInArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signInArgs\" is missing and does not have an android:defaultValue")
      }
      return SignInFragmentArgs(__signInArgs)
    }
  }
}
