/*
 * Carries the customize-recipe screen's single required argument and moves it in and out of a
 * Bundle or a SavedStateHandle under the key "args". Writers choose how to store it by whether
 * CustomizeRecipeArgs is Parcelable or Serializable. Readers check for presence, then type
 * support, then nullness. They throw IllegalArgumentException for a missing or null value and
 * UnsupportedOperationException for an unsupported type.
 */
package com.velrodor.feature.customize_meal.recipe

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs

import java.io.Serializable

data class CustomizeRecipeFragmentArgs(
    val args: CustomizeRecipeArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable. Every method here uses the same order.
        if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
            // The cast always holds, because this branch runs only when the class is Parcelable.
            result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
            result.putSerializable("args", this.args as Serializable)
        } else {
            // Reached only if CustomizeRecipeArgs is neither type. The checks are made on the
            // class, so the outcome is the same for every instance.
            throw UnsupportedOperationException(
                    CustomizeRecipeArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Stores the value under the same "args" key as toBundle, so fromSavedStateHandle reads it
     * back with the same lookup.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
            result.set("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
            result.set("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(
                    CustomizeRecipeArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomizeRecipeFragmentArgs {
            // The class loader must be set before reading, so the Bundle can find the
            // CustomizeRecipeArgs class when it rebuilds the stored value.
            bundle.classLoader = CustomizeRecipeFragmentArgs::class.java.classLoader
            // Declared without a value, so each branch either assigns it or throws before it is
            // read.
            val __args : CustomizeRecipeArgs?
            if (bundle.containsKey("args")) {
                if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
                    // A value of another type stored under "args" makes this cast throw
                    // ClassCastException.
                    __args = bundle.get("args") as CustomizeRecipeArgs?
                } else {
                    throw UnsupportedOperationException(
                            CustomizeRecipeArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here, apart from the missing-key case
                // below.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is always an error, because the argument has no default.
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return CustomizeRecipeFragmentArgs(__args)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CustomizeRecipeFragmentArgs {
            val __args : CustomizeRecipeArgs?
            if (savedStateHandle.contains("args")) {
                if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
                    // Applies the same checks as fromBundle, in the same order, to the handle's
                    // "args" entry.
                    __args = savedStateHandle.get<CustomizeRecipeArgs?>("args")
                } else {
                    throw UnsupportedOperationException(
                            CustomizeRecipeArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This null message lacks the trailing period of fromBundle's, so code matching
                // the text must allow for both.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return CustomizeRecipeFragmentArgs(__args)
        }
    }
}
