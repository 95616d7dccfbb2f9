/*
 * Converts a single required ShortMealsArgs value between a typed object and either a Bundle or a
 * SavedStateHandle, always under the key "shortMealsArgs". toBundle and toSavedStateHandle write
 * that key, and fromBundle and fromSavedStateHandle read it back, so writer and reader must agree
 * on the key. Every path checks at runtime whether ShortMealsArgs is Parcelable or Serializable,
 * trying Parcelable first, and throws UnsupportedOperationException if it is neither. Both readers
 * throw IllegalArgumentException when the key is absent or holds null.
 */
package com.velrodor.feature.short_meals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ShortMealsFragmentArgs(
    val shortMealsArgs: ShortMealsArgs
) : NavArgs {
    /**
     * The compiler cannot prove these casts succeed, but each one runs only after the matching
     * isAssignableFrom check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
            result.putParcelable("shortMealsArgs", this.shortMealsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
            result.putSerializable("shortMealsArgs", this.shortMealsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ShortMealsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
            result.set("shortMealsArgs", this.shortMealsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
            result.set("shortMealsArgs", this.shortMealsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ShortMealsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShortMealsFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild the app's own
            // ShortMealsArgs class; without it, unparcelling can fail to find the class.
            bundle.classLoader = ShortMealsFragmentArgs::class.java.classLoader
            val __shortMealsArgs : ShortMealsArgs?
            if (bundle.containsKey("shortMealsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ShortMealsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit null
                    // check below instead of failing inside the cast.
                    __shortMealsArgs = bundle.get("shortMealsArgs") as ShortMealsArgs?
                    if (__shortMealsArgs == null) {
                        throw IllegalArgumentException("Argument \"shortMealsArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ShortMealsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shortMealsArgs\" is missing and does not have an android:defaultValue")
            }
            // Every path that leaves the value null throws first, so the value is smart-cast to
            // non-null here.
            return ShortMealsFragmentArgs(__shortMealsArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShortMealsFragmentArgs {
            val __shortMealsArgs : ShortMealsArgs?
            if (savedStateHandle.contains("shortMealsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ShortMealsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
                    // The generic get infers ShortMealsArgs from the declared variable type, and a
                    // missing or mismatched value is caught by the checks around it.
                    __shortMealsArgs = savedStateHandle["shortMealsArgs"]
                    if (__shortMealsArgs == null) {
                        throw IllegalArgumentException("Argument \"shortMealsArgs\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ShortMealsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shortMealsArgs\" is missing and does not have an android:defaultValue")
            }
            return ShortMealsFragmentArgs(__shortMealsArgs)
        }
    }
}
