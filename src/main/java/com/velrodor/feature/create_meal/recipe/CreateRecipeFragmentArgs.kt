/*
 * Carries the single required CreateRecipeArgs navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key createRecipeArgs. Writers store the value as
 * Parcelable first, then as Serializable, and throw UnsupportedOperationException when the type is
 * neither. Readers accept either kind. Readers throw IllegalArgumentException when the key is
 * absent or maps to null, so a constructed instance never holds a null value. toBundle pairs with
 * fromBundle and toSavedStateHandle with fromSavedStateHandle, and both pairs use the same key.
 */
package com.velrodor.feature.create_meal.recipe

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import java.io.Serializable

data class CreateRecipeFragmentArgs(
    val createRecipeArgs: CreateRecipeArgs
) : NavArgs {

    fun toBundle(): Bundle {
        val __result = Bundle()
        // The check is made on the class, not on the instance, so every value takes the same
        // branch; the casts below rely on that check.
        if (Parcelable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
            __result.putParcelable("createRecipeArgs", this.createRecipeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
            __result.putSerializable("createRecipeArgs", this.createRecipeArgs as Serializable)
        } else {
            throw UnsupportedOperationException(CreateRecipeArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // Same order as toBundle, so both containers store the value as the same kind.
        if (Parcelable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
            __result.set("createRecipeArgs", this.createRecipeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
            __result.set("createRecipeArgs", this.createRecipeArgs as Serializable)
        } else {
            throw UnsupportedOperationException(CreateRecipeArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateRecipeFragmentArgs {
            // Points the bundle at this class's loader before reading, so a custom Parcelable
            // stored inside it can be rebuilt when it is unparceled.
            bundle.classLoader = CreateRecipeFragmentArgs::class.java.classLoader
            val __createRecipeArgs : CreateRecipeArgs?
            if (bundle.containsKey("createRecipeArgs")) {
                if (Parcelable::class.java.isAssignableFrom(CreateRecipeArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
                    // Reads the value untyped and casts it to the nullable type; a stored value of
                    // any other type fails here with ClassCastException.
                    __createRecipeArgs = bundle.get("createRecipeArgs") as CreateRecipeArgs?
                    if (__createRecipeArgs == null) {
                        throw IllegalArgumentException("Argument \"createRecipeArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CreateRecipeArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a null value are separate failures: both throw
                // IllegalArgumentException, with different messages.
                throw IllegalArgumentException("Required argument \"createRecipeArgs\" is missing and does not have an android:defaultValue")
            }
            return CreateRecipeFragmentArgs(__createRecipeArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateRecipeFragmentArgs {
            val __createRecipeArgs : CreateRecipeArgs?
            if (savedStateHandle.contains("createRecipeArgs")) {
                if (Parcelable::class.java.isAssignableFrom(CreateRecipeArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
                    // The typed get takes CreateRecipeArgs? from the declared variable; unlike
                    // fromBundle, no class loader is set before reading.
                    __createRecipeArgs = savedStateHandle["createRecipeArgs"]
                    if (__createRecipeArgs == null) {
                        throw IllegalArgumentException("Argument \"createRecipeArgs\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CreateRecipeArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createRecipeArgs\" is missing and does not have an android:defaultValue")
            }
            return CreateRecipeFragmentArgs(__createRecipeArgs)
        }
    }
}
