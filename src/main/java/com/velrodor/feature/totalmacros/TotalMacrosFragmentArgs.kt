/*
 * Carries the one required TotalMacrosArgs value for the total macros screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "totalMacrosArgs". Each conversion checks
 * the class of TotalMacrosArgs at run time. Parcelable is checked before Serializable, and an
 * UnsupportedOperationException is thrown if it is neither. Reading needs the key to be present
 * and its value to be non-null, or an IllegalArgumentException is thrown. The fragment uses
 * fromBundle on its arguments.
 */
package com.velrodor.feature.totalmacros

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.totalmacros.model.TotalMacrosArgs
import java.io.Serializable

data class TotalMacrosFragmentArgs(
    val totalMacrosArgs: TotalMacrosArgs
) : NavArgs {
    /**
     * The warning is suppressed because the compiler cannot prove the cast is valid. The
     * isAssignableFrom check just before it guards the cast at run time.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when both interfaces apply, so a class that implements both is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
            result.putParcelable("totalMacrosArgs", this.totalMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
            result.putSerializable("totalMacrosArgs", this.totalMacrosArgs as Serializable)
        } else {
            // Reached only when TotalMacrosArgs implements neither interface. In that case nothing
            // is stored and the call fails.
            throw UnsupportedOperationException(TotalMacrosArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
            result.set("totalMacrosArgs", this.totalMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
            result.set("totalMacrosArgs", this.totalMacrosArgs as Serializable)
        } else {
            throw UnsupportedOperationException(TotalMacrosArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TotalMacrosFragmentArgs {
            // The class loader is set so the Bundle can rebuild the app's own Parcelable class
            // while reading it.
            bundle.setClassLoader(TotalMacrosFragmentArgs::class.java.classLoader)
            val __totalMacrosArgs : TotalMacrosArgs?
            if (bundle.containsKey("totalMacrosArgs")) {
                if (Parcelable::class.java.isAssignableFrom(TotalMacrosArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
                    // The cast is to the nullable type, so a stored null gets past the cast and is
                    // rejected by the explicit check below.
                    __totalMacrosArgs = bundle.get("totalMacrosArgs") as TotalMacrosArgs?
                } else {
                    throw UnsupportedOperationException(TotalMacrosArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value fails, because totalMacrosArgs is non-null.
                if (__totalMacrosArgs == null) {
                    throw IllegalArgumentException("Argument \"totalMacrosArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Thrown when the key is missing, because this argument has no default value.
                throw IllegalArgumentException("Required argument \"totalMacrosArgs\" is missing and does not have an android:defaultValue")
            }
            return TotalMacrosFragmentArgs(__totalMacrosArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TotalMacrosFragmentArgs {
            val __totalMacrosArgs : TotalMacrosArgs?
            if (savedStateHandle.contains("totalMacrosArgs")) {
                if (Parcelable::class.java.isAssignableFrom(TotalMacrosArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(TotalMacrosArgs::class.java)) {
                    __totalMacrosArgs = savedStateHandle.get<TotalMacrosArgs?>("totalMacrosArgs")
                } else {
                    throw UnsupportedOperationException(TotalMacrosArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__totalMacrosArgs == null) {
                    throw
                            IllegalArgumentException("Argument \"totalMacrosArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"totalMacrosArgs\" is missing and does not have an android:defaultValue")
            }
            return TotalMacrosFragmentArgs(__totalMacrosArgs)
        }
    }
}
