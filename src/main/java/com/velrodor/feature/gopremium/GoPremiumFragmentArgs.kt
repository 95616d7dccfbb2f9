/*
 * Converts one required GoPremiumArgs value between this data class and the two forms that
 * Navigation passes arguments in, a Bundle and a SavedStateHandle, both under the key
 * "goPremiumArgs". Writing checks at runtime which interface the GoPremiumArgs class implements
 * and stores it as Parcelable first, falling back to Serializable. Reading needs the key to be
 * present and its value to be non-null, and throws IllegalArgumentException otherwise. If the
 * class implements neither interface, every path throws UnsupportedOperationException. Each
 * to/from pair round-trips because both sides use the same key.
 */
package com.velrodor.feature.gopremium

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.gopremium.model.GoPremiumArgs
import java.io.Serializable

data class GoPremiumFragmentArgs(
    public val goPremiumArgs: GoPremiumArgs
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs against the declared class, not the instance, so every call takes the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(GoPremiumArgs::class.java)) {
            result.putParcelable("goPremiumArgs", this.goPremiumArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GoPremiumArgs::class.java)) {
            result.putSerializable("goPremiumArgs", this.goPremiumArgs as Serializable)
        } else {
            throw UnsupportedOperationException(GoPremiumArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GoPremiumArgs::class.java)) {
            result.set("goPremiumArgs", this.goPremiumArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GoPremiumArgs::class.java)) {
            result.set("goPremiumArgs", this.goPremiumArgs as Serializable)
        } else {
            throw UnsupportedOperationException(GoPremiumArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): GoPremiumFragmentArgs {
            // Sets the loader that unparcelling uses, so app classes such as GoPremiumArgs can be
            // resolved when the Bundle is read.
            bundle.setClassLoader(GoPremiumFragmentArgs::class.java.classLoader)
            val __goPremiumArgs : GoPremiumArgs?
            if (bundle.containsKey("goPremiumArgs")) {
                if (Parcelable::class.java.isAssignableFrom(GoPremiumArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(GoPremiumArgs::class.java)) {
                    // The cast throws ClassCastException if some other type was stored under the
                    // key.
                    __goPremiumArgs = bundle.get("goPremiumArgs") as GoPremiumArgs?
                } else {
                    throw UnsupportedOperationException(GoPremiumArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported separately from a missing key.
                if (__goPremiumArgs == null) {
                    throw IllegalArgumentException("Argument \"goPremiumArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"goPremiumArgs\" is missing and does not have an android:defaultValue")
            }
            return GoPremiumFragmentArgs(__goPremiumArgs)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GoPremiumFragmentArgs {
            val __goPremiumArgs : GoPremiumArgs?
            if (savedStateHandle.contains("goPremiumArgs")) {
                if (Parcelable::class.java.isAssignableFrom(GoPremiumArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(GoPremiumArgs::class.java)) {
                    // Returns null both when null was stored and when the stored value is
                    // null-typed, so the following check covers both cases.
                    __goPremiumArgs = savedStateHandle.get<GoPremiumArgs?>("goPremiumArgs")
                } else {
                    throw UnsupportedOperationException(GoPremiumArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__goPremiumArgs == null) {
                    throw IllegalArgumentException("Argument \"goPremiumArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"goPremiumArgs\" is missing and does not have an android:defaultValue")
            }
            return GoPremiumFragmentArgs(__goPremiumArgs)
        }
    }
}
