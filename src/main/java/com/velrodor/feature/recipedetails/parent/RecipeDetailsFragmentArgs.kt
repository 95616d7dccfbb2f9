/*
 * Carries the single required navigation argument, a RecipeDetailsArgs, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "recipeDetailsArgs". The writers pick the
 * Parcelable or Serializable form by checking at runtime which interface RecipeDetailsArgs
 * implements, and the readers accept either form and cast back. Reading throws
 * IllegalArgumentException when the key is absent or maps to null. Every path throws
 * UnsupportedOperationException if the type implements neither interface.
 */
package com.velrodor.feature.recipedetails.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import java.io.Serializable

data class RecipeDetailsFragmentArgs(
    val recipeDetailsArgs: RecipeDetailsArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
            result.putParcelable("recipeDetailsArgs", this.recipeDetailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
            result.putSerializable("recipeDetailsArgs", this.recipeDetailsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle, in the same
     * Parcelable-then-Serializable order.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
            result.set("recipeDetailsArgs", this.recipeDetailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
            result.set("recipeDetailsArgs", this.recipeDetailsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeDetailsFragmentArgs {
            // The class loader is set before reading so the Bundle can find the classes of a
            // custom Parcelable when it unparcels the value.
            bundle.setClassLoader(RecipeDetailsFragmentArgs::class.java.getClassLoader())
            val __recipeDetailsArgs : RecipeDetailsArgs?
            if (bundle.containsKey("recipeDetailsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
                    // bundle.get returns whichever form was stored; the cast to the nullable type
                    // throws ClassCastException if the key holds some other type.
                    __recipeDetailsArgs = bundle.get("recipeDetailsArgs") as RecipeDetailsArgs?
                } else {
                    throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, because the property is
                // non-null.
                if (__recipeDetailsArgs == null) {
                    throw IllegalArgumentException("Argument \"recipeDetailsArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipeDetailsArgs\" is missing and does not have an android:defaultValue")
            }
            return RecipeDetailsFragmentArgs(__recipeDetailsArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecipeDetailsFragmentArgs {
            val __recipeDetailsArgs : RecipeDetailsArgs?
            if (savedStateHandle.contains("recipeDetailsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
                    // No class loader is set here; the value type is inferred from the declared
                    // nullable variable.
                    __recipeDetailsArgs = savedStateHandle["recipeDetailsArgs"]
                } else {
                    throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same null rule as fromBundle: a present key holding null throws.
                if (__recipeDetailsArgs == null) {
                    throw IllegalArgumentException("Argument \"recipeDetailsArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipeDetailsArgs\" is missing and does not have an android:defaultValue")
            }
            return RecipeDetailsFragmentArgs(__recipeDetailsArgs)
        }
    }
}
