/*
 * Holds the single required MoveOrCopyMealArgs navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "moveOrCopyMealArgs". On writing, reflection on the
 * class decides whether the value is stored as Parcelable or as Serializable. On reading, the same
 * check runs, then the value is cast back, and a missing key or a null value is rejected. toBundle
 * pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.velrodor.feature.move_or_copy_meal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import java.io.Serializable

data class MoveOrCopyMealFragmentArgs(
        val moveOrCopyMealArgs: MoveOrCopyMealArgs
) : NavArgs {
    /**
     * Parcelable is checked before Serializable, so a class implementing both is stored as
     * Parcelable. A class implementing neither throws UnsupportedOperationException before
     * anything is stored.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
            result.putParcelable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
            result.putSerializable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Serializable)
        } else {
            throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle, so both containers hold the value in the same form.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
            result.set("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
            result.set("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Serializable)
        } else {
            throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoveOrCopyMealFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild the app's own
            // MoveOrCopyMealArgs class rather than only platform types.
            bundle.classLoader = MoveOrCopyMealFragmentArgs::class.java.classLoader
            val __moveOrCopyMealArgs : MoveOrCopyMealArgs?
            if (bundle.containsKey("moveOrCopyMealArgs")) {
                if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
                    // The untyped value is cast to MoveOrCopyMealArgs?, so a value of any other
                    // type stored under this key fails with ClassCastException.
                    __moveOrCopyMealArgs = bundle.get("moveOrCopyMealArgs") as MoveOrCopyMealArgs?
                } else {
                    throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is a separate error from the missing-key
                // case handled in the else branch below. Both throw IllegalArgumentException.
                if (__moveOrCopyMealArgs == null) {
                    throw IllegalArgumentException("Argument \"moveOrCopyMealArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moveOrCopyMealArgs\" is missing and does not have an android:defaultValue")
            }
            return MoveOrCopyMealFragmentArgs(__moveOrCopyMealArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoveOrCopyMealFragmentArgs {
            val __moveOrCopyMealArgs : MoveOrCopyMealArgs?
            if (savedStateHandle.contains("moveOrCopyMealArgs")) {
                if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
                    // The value is read as Any? and cast just as in fromBundle, so a wrongly typed
                    // value fails here in the same way.
                    __moveOrCopyMealArgs = savedStateHandle.get<Any?>("moveOrCopyMealArgs") as MoveOrCopyMealArgs?
                } else {
                    throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Rejects a stored null, keeping the non-null constructor parameter valid.
                if (__moveOrCopyMealArgs == null) {
                    throw IllegalArgumentException("Argument \"moveOrCopyMealArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moveOrCopyMealArgs\" is missing and does not have an android:defaultValue")
            }
            return MoveOrCopyMealFragmentArgs(__moveOrCopyMealArgs)
        }
    }
}
