/*
 * Carries the one required ChangeServingSizeArgs value between navigation and the fragment,
 * writing it to and reading it from a Bundle or a SavedStateHandle under the key
 * "changeServingSizeArgs". Writing tries Parcelable first, then Serializable, and throws if the
 * type is neither. Reading requires the key to be present and its value to be non-null, and throws
 * IllegalArgumentException otherwise. toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle, since all four use the same key.
 */
package com.velrodor.feature.recipedetails.changeservingsize

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import java.io.Serializable

data class ChangeServingSizeFragmentArgs(
    val changeServingSizeArgs: ChangeServingSizeArgs
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the instance, so every call takes the same
        // branch; Parcelable wins if the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
            result.putParcelable("changeServingSizeArgs", this.changeServingSizeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
            result.putSerializable("changeServingSizeArgs", this.changeServingSizeArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same type order as toBundle, but stores into a SavedStateHandle
     * instead of a Bundle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
            result.set("changeServingSizeArgs", this.changeServingSizeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
            result.set("changeServingSizeArgs", this.changeServingSizeArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeServingSizeFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel
            // ChangeServingSizeArgs with this class's loader.
            bundle.classLoader = ChangeServingSizeFragmentArgs::class.java.classLoader
            val __changeServingSizeArgs : ChangeServingSizeArgs?
            if (bundle.containsKey("changeServingSizeArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
                    // bundle.get returns null for a stored null, and the cast to a nullable type
                    // keeps it, so the check below can report it. A value of some other type
                    // throws ClassCastException here instead.
                    __changeServingSizeArgs = bundle.get("changeServingSizeArgs") as ChangeServingSizeArgs?
                } else {
                    throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__changeServingSizeArgs == null) {
                    throw IllegalArgumentException("Argument \"changeServingSizeArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is an error because this argument has no default value.
                throw IllegalArgumentException("Required argument \"changeServingSizeArgs\" is missing and does not have an android:defaultValue")
            }
            return ChangeServingSizeFragmentArgs(__changeServingSizeArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
                ChangeServingSizeFragmentArgs {
            val __changeServingSizeArgs : ChangeServingSizeArgs?
            if (savedStateHandle.contains("changeServingSizeArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
                    // The type argument is inferred from the declared local, so the value is read
                    // as ChangeServingSizeArgs? under the same key that toSavedStateHandle writes.
                    __changeServingSizeArgs =
                        savedStateHandle["changeServingSizeArgs"]
                } else {
                    throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__changeServingSizeArgs == null) {
                    throw IllegalArgumentException("Argument \"changeServingSizeArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changeServingSizeArgs\" is missing and does not have an android:defaultValue")
            }
            return ChangeServingSizeFragmentArgs(__changeServingSizeArgs)
        }
    }
}
