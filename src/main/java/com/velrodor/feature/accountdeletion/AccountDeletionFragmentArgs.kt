/*
 * Holds the one required navigation argument for the account deletion screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "args". When writing, the code checks the
 * AccountDeletionArgs class at runtime and stores the value as Parcelable first, then as
 * Serializable, throwing UnsupportedOperationException if neither fits. When reading, the key must
 * be present and its value non-null, otherwise IllegalArgumentException is thrown. Output from
 * toBundle is meant for fromBundle, and output from toSavedStateHandle for fromSavedStateHandle.
 */
package com.velrodor.feature.accountdeletion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs
import java.io.Serializable

data class AccountDeletionFragmentArgs(
  val args: AccountDeletionArgs,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so every call takes the same branch; a
    // class that implements both interfaces is stored as Parcelable because that branch comes
    // first.
    if (Parcelable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
      result.putParcelable("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
      result.putSerializable("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(AccountDeletionArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch order as toBundle, so fromSavedStateHandle can read the value back under
   * the same key.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
      result.set("args", this.args as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
      result.set("args", this.args as Serializable)
    } else {
      throw UnsupportedOperationException(AccountDeletionArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountDeletionFragmentArgs {
      // Setting the class loader lets the bundle unparcel the app's own AccountDeletionArgs class
      // when it is read below.
      bundle.setClassLoader(AccountDeletionFragmentArgs::class.java.classLoader)
      val __args : AccountDeletionArgs?
      if (bundle.containsKey("args")) {
        if (Parcelable::class.java.isAssignableFrom(AccountDeletionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
          // The cast is to a nullable type, so a stored null reaches the explicit null check below
          // instead of failing here; a value of some other type would throw ClassCastException
          // here.
          __args = bundle.get("args") as AccountDeletionArgs?
        } else {
          throw UnsupportedOperationException(AccountDeletionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, separate from a missing key,
        // so the two failures can be told apart.
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return AccountDeletionFragmentArgs(__args)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountDeletionFragmentArgs {
      val __args : AccountDeletionArgs?
      if (savedStateHandle.contains("args")) {
        if (Parcelable::class.java.isAssignableFrom(AccountDeletionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
          __args = savedStateHandle.get<AccountDeletionArgs>("args")
        } else {
          throw UnsupportedOperationException(AccountDeletionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return AccountDeletionFragmentArgs(__args)
    }
  }
}
