/*
 * Carries one required AddIngredientArgs value between navigation destinations, in either a Bundle
 * or a SavedStateHandle, always under the key "args". toBundle and toSavedStateHandle write the
 * value, and fromBundle and fromSavedStateHandle in the companion read it back. Every method picks
 * its branch by asking at runtime whether AddIngredientArgs is Parcelable or Serializable, and
 * throws UnsupportedOperationException if it is neither. Reading throws IllegalArgumentException
 * when the key is absent or holds null, so a constructed instance always has a non-null args.
 */
package com.velrodor.feature.addingredient

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velrodor.feature.addingredient.model.AddIngredientArgs

import java.io.Serializable

/**
 * As a data class, two instances are equal exactly when their args values are equal.
 */
data class AddIngredientFragmentArgs(
    val args: AddIngredientArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable. Every method here uses the same order.
        if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
            result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
            result.putSerializable("args", this.args as Serializable)
        } else {
            // This branch runs only when AddIngredientArgs is neither Parcelable nor Serializable,
            // so writing always fails for such a type.
            throw UnsupportedOperationException(
                    AddIngredientArgs::class.java.name +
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
        if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
            result.set("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
            result.set("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(
                    AddIngredientArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddIngredientFragmentArgs {
            // The class loader must be set before reading, so the Bundle can find the
            // AddIngredientArgs class when it rebuilds the stored value.
            bundle.classLoader = AddIngredientFragmentArgs::class.java.classLoader
            // The value is declared nullable because the Bundle may hold null under "args". That
            // case is rejected below before the non-null constructor is called.
            val __args : AddIngredientArgs?
            if (bundle.containsKey("args")) {
                if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
                    // A value of another type stored under "args" makes this cast throw
                    // ClassCastException.
                    __args = bundle.get("args") as AddIngredientArgs?
                } else {
                    throw UnsupportedOperationException(
                            AddIngredientArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value is an error, distinct from a missing key, and
                // each has its own message.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a Bundle without "args" always fails here.
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return AddIngredientFragmentArgs(__args)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddIngredientFragmentArgs {
            // Unlike fromBundle, this method sets no class loader, because the handle already
            // holds the value as an object.
            val __args : AddIngredientArgs?
            if (savedStateHandle.contains("args")) {
                if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
                    __args = savedStateHandle.get<AddIngredientArgs?>("args")
                } else {
                    throw UnsupportedOperationException(
                            AddIngredientArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, a present key holding null throws IllegalArgumentException
                // rather than yielding an instance with null args.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
                }
            } else {
                // A SavedStateHandle without the "args" key always throws here, since no default
                // is defined.
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return AddIngredientFragmentArgs(__args)
        }
    }
}
