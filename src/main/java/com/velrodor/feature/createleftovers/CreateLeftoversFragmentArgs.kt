/*
 * Converts the one required CreateLeftoversArgs value between this typed holder and the two
 * key-value containers Navigation uses, a Bundle and a SavedStateHandle, always under the key
 * "createLeftoversArgs". Writers store it as Parcelable if the class implements that, otherwise as
 * Serializable. Readers accept either form and cast it back. A missing key or a null value makes a
 * reader throw IllegalArgumentException, and a class that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException on every path. toBundle pairs with fromBundle, and
 * toSavedStateHandle with fromSavedStateHandle, so a holder survives a round trip through either
 * container.
 */
package com.velrodor.feature.createleftovers

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import java.io.Serializable

data class CreateLeftoversFragmentArgs(
    val createLeftoversArgs: CreateLeftoversArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the instance, so every call takes the same
        // branch; if the class implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
            result.putParcelable("createLeftoversArgs", this.createLeftoversArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
            result.putSerializable("createLeftoversArgs", this.createLeftoversArgs as
                    Serializable)
        } else {
            throw UnsupportedOperationException(CreateLeftoversArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and branch order, so fromSavedStateHandle can read back
     * what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
            result.set("createLeftoversArgs", this.createLeftoversArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
            result.set("createLeftoversArgs", this.createLeftoversArgs as Serializable)
        } else {
            throw UnsupportedOperationException(CreateLeftoversArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateLeftoversFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild
            // CreateLeftoversArgs from this app's classes.
            bundle.classLoader = CreateLeftoversFragmentArgs::class.java.classLoader
            val __createLeftoversArgs : CreateLeftoversArgs?
            if (bundle.containsKey("createLeftoversArgs")) {
                if (Parcelable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java))
                        {
                    // The unchecked cast throws ClassCastException if the key holds a value of
                    // another type.
                    __createLeftoversArgs =
                            bundle.get("createLeftoversArgs") as CreateLeftoversArgs?
                } else {
                    throw UnsupportedOperationException(CreateLeftoversArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is told apart from an absent key, so each
                // case gets its own message.
                if (__createLeftoversArgs == null) {
                    throw IllegalArgumentException(
                            "Argument \"createLeftoversArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"createLeftoversArgs\" is missing and does not have an android:defaultValue")
            }
            return CreateLeftoversFragmentArgs(__createLeftoversArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CreateLeftoversFragmentArgs {
            val __createLeftoversArgs : CreateLeftoversArgs?
            if (savedStateHandle.contains("createLeftoversArgs")) {
                if (Parcelable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java))
                        {
                    // No class loader step comes first here, unlike fromBundle; the value is read
                    // straight from the handle under the same key.
                    __createLeftoversArgs =
                            savedStateHandle.get<CreateLeftoversArgs?>("createLeftoversArgs")
                } else {
                    throw UnsupportedOperationException(CreateLeftoversArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__createLeftoversArgs == null) {
                    throw IllegalArgumentException(
                            "Argument \"createLeftoversArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"createLeftoversArgs\" is missing and does not have an android:defaultValue")
            }
            return CreateLeftoversFragmentArgs(__createLeftoversArgs)
        }
    }
}
