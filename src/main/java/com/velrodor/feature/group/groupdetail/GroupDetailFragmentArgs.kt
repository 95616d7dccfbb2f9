/*
 * Stores and restores the single GroupDetailArgs navigation argument in a Bundle or a
 * SavedStateHandle under the key "groupDetailArgs". The writers choose a Parcelable or
 * Serializable put by checking at run time which interface GroupDetailArgs implements, and the
 * readers accept either form. If it implements neither, each method throws
 * UnsupportedOperationException. The readers throw IllegalArgumentException when the key is absent
 * or holds null, so the argument is required and non-null. The key string must stay identical in
 * all four methods for a round trip such as fromBundle(toBundle()) to work.
 */
package com.velrodor.feature.group.groupdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import java.io.Serializable

data class GroupDetailFragmentArgs(
  val groupDetailArgs: GroupDetailArgs
) : NavArgs {
  /**
   * The suppression is needed because the compiler cannot prove the cast holds, and the
   * isAssignableFrom checks guard each cast at run time.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
      result.putParcelable("groupDetailArgs", this.groupDetailArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
      result.putSerializable("groupDetailArgs", this.groupDetailArgs as Serializable)
    } else {
      throw UnsupportedOperationException(GroupDetailArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same order of checks as toBundle, so both containers store the value in the same
    // form.
    if (Parcelable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
      result.set("groupDetailArgs", this.groupDetailArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
      result.set("groupDetailArgs", this.groupDetailArgs as Serializable)
    } else {
      throw UnsupportedOperationException(GroupDetailArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupDetailFragmentArgs {
      // Gives the Bundle this class's loader, so that when it unparcels the stored value it can
      // resolve the GroupDetailArgs class.
      bundle.setClassLoader(GroupDetailFragmentArgs::class.java.classLoader)
      val __groupDetailArgs : GroupDetailArgs?
      if (bundle.containsKey("groupDetailArgs")) {
        if (Parcelable::class.java.isAssignableFrom(GroupDetailArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
          __groupDetailArgs = bundle.get("groupDetailArgs") as GroupDetailArgs?
        } else {
          throw UnsupportedOperationException(GroupDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__groupDetailArgs == null) {
          throw IllegalArgumentException("Argument \"groupDetailArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupDetailArgs\" is missing and does not have an android:defaultValue")
      }
      return GroupDetailFragmentArgs(__groupDetailArgs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupDetailFragmentArgs {
      val __groupDetailArgs : GroupDetailArgs?
      if (savedStateHandle.contains("groupDetailArgs")) {
        if (Parcelable::class.java.isAssignableFrom(GroupDetailArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
          // No class loader is set here, and the stored value is read as it is and cast to
          // GroupDetailArgs?.
          __groupDetailArgs = savedStateHandle.get<GroupDetailArgs?>("groupDetailArgs")
        } else {
          throw UnsupportedOperationException(GroupDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__groupDetailArgs == null) {
          throw IllegalArgumentException("Argument \"groupDetailArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupDetailArgs\" is missing and does not have an android:defaultValue")
      }
      return GroupDetailFragmentArgs(__groupDetailArgs)
    }
  }
}
