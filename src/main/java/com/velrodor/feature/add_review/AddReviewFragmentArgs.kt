/*
 * Carries one required AddReviewArgs value between a typed object and either a navigation Bundle
 * or a SavedStateHandle, always under the key "addReviewArgs". toBundle and toSavedStateHandle
 * write the value, and the companion's fromBundle and fromSavedStateHandle read it back, so both
 * sides depend on that shared key. Each path checks the AddReviewArgs class at runtime, prefers
 * Parcelable over Serializable, and throws UnsupportedOperationException if it is neither. The
 * readers also throw IllegalArgumentException when the key is absent or holds null.
 */
package com.velrodor.feature.add_review

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.add_review.model.AddReviewArgs
import java.io.Serializable

data class AddReviewFragmentArgs(
    public val addReviewArgs: AddReviewArgs
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the AddReviewArgs class, not on the instance. Parcelable is tried first,
        // so a type that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
            result.putParcelable("addReviewArgs", this.addReviewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
            result.putSerializable("addReviewArgs", this.addReviewArgs as Serializable)
        } else {
            // This branch is reached only when AddReviewArgs implements neither interface. The
            // Bundle is never returned in that case.
            throw UnsupportedOperationException(AddReviewArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same Parcelable-then-Serializable order as toBundle, so both writers store
        // the value the same way.
        if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
            result.set("addReviewArgs", this.addReviewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
            result.set("addReviewArgs", this.addReviewArgs as Serializable)
        } else {
            throw UnsupportedOperationException(AddReviewArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AddReviewFragmentArgs {
            // The loader is set before any read, so the Bundle can rebuild AddReviewArgs from
            // parceled data using this class's loader.
            bundle.classLoader = AddReviewFragmentArgs::class.java.classLoader
            val __addReviewArgs : AddReviewArgs?
            if (bundle.containsKey("addReviewArgs")) {
                if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
                    // The nullable cast lets a stored null through to the check below. A stored
                    // value of another type fails here with ClassCastException.
                    __addReviewArgs = bundle.get("addReviewArgs") as AddReviewArgs?
                } else {
                    throw UnsupportedOperationException(AddReviewArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                // Both cases throw IllegalArgumentException, with different messages.
                if (__addReviewArgs == null) {
                    throw IllegalArgumentException("Argument \"addReviewArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addReviewArgs\" is missing and does not have an android:defaultValue")
            }
            // The null check above lets the nullable local be passed where a non-null
            // AddReviewArgs is required.
            return AddReviewFragmentArgs(__addReviewArgs)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddReviewFragmentArgs {
            val __addReviewArgs : AddReviewArgs?
            if (savedStateHandle.contains("addReviewArgs")) {
                if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
                    // get returns whatever object is stored under the key, read as a nullable
                    // AddReviewArgs. No class loader step is used on this path.
                    __addReviewArgs = savedStateHandle.get<AddReviewArgs?>("addReviewArgs")
                } else {
                    throw UnsupportedOperationException(AddReviewArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__addReviewArgs == null) {
                    throw IllegalArgumentException("Argument \"addReviewArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addReviewArgs\" is missing and does not have an android:defaultValue")
            }
            return AddReviewFragmentArgs(__addReviewArgs)
        }
    }
}
