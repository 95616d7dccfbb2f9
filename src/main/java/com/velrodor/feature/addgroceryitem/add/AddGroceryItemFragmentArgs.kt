/*
 * Carries one AddGroceryItemArgs value between navigation screens and turns it to and from a
 * Bundle or a SavedStateHandle under the key "addGroceryItemArgs". The write methods check at run
 * time whether AddGroceryItemArgs is Parcelable or Serializable and store it in that form. The
 * read methods require the key to be present with a non-null value. toBundle pairs with
 * fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle, so a value written by one
 * can be read back by its partner.
 */
package com.velrodor.feature.addgroceryitem.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs
import java.io.Serializable

data class AddGroceryItemFragmentArgs(
  val addGroceryItemArgs: AddGroceryItemArgs,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
      result.putParcelable("addGroceryItemArgs", this.addGroceryItemArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
      result.putSerializable("addGroceryItemArgs", this.addGroceryItemArgs as
          Serializable)
    } else {
      // This check looks only at the class, not the value, so a type that is neither Parcelable
      // nor Serializable makes every call throw.
      throw UnsupportedOperationException(AddGroceryItemArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same Parcelable-first order as toBundle, so both targets store the value in the same
   * form.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
      result.set("addGroceryItemArgs", this.addGroceryItemArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
      result.set("addGroceryItemArgs", this.addGroceryItemArgs as Serializable)
    } else {
      throw UnsupportedOperationException(AddGroceryItemArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): AddGroceryItemFragmentArgs {
      // The bundle needs this class loader to unmarshal the stored AddGroceryItemArgs class when
      // it is read below.
      bundle.setClassLoader(AddGroceryItemFragmentArgs::class.java.classLoader)
      val __addGroceryItemArgs : AddGroceryItemArgs?
      if (bundle.containsKey("addGroceryItemArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
          // The untyped Bundle.get reads back whichever form toBundle wrote; a value of any other
          // type under this key fails the cast with ClassCastException.
          __addGroceryItemArgs = bundle.get("addGroceryItemArgs") as AddGroceryItemArgs?
        } else {
          throw UnsupportedOperationException(AddGroceryItemArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, so the constructed
        // args never hold null.
        if (__addGroceryItemArgs == null) {
          throw IllegalArgumentException("Argument \"addGroceryItemArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a caller that navigates without this argument fails here rather
        // than with a null later.
        throw IllegalArgumentException("Required argument \"addGroceryItemArgs\" is missing and does not have an android:defaultValue")
      }
      return AddGroceryItemFragmentArgs(__addGroceryItemArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddGroceryItemFragmentArgs {
      // Follows the same checks as fromBundle, but reads from the handle directly with no class
      // loader step.
      val __addGroceryItemArgs : AddGroceryItemArgs?
      if (savedStateHandle.contains("addGroceryItemArgs")) {
        if (Parcelable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
          __addGroceryItemArgs = savedStateHandle["addGroceryItemArgs"] as AddGroceryItemArgs?
        } else {
          throw UnsupportedOperationException(AddGroceryItemArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__addGroceryItemArgs == null) {
          throw IllegalArgumentException("Argument \"addGroceryItemArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addGroceryItemArgs\" is missing and does not have an android:defaultValue")
      }
      return AddGroceryItemFragmentArgs(__addGroceryItemArgs)
    }
  }
}
