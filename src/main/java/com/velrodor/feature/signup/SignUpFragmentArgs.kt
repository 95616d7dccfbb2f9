/*
 * Carries one SignUpArgs value into and out of the two containers the navigation library uses for
 * fragment arguments: a Bundle and a SavedStateHandle. The writers and readers all use the key
 * "signUpArgs", so toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle. The storage kind is chosen at run time by checking whether SignUpArgs
 * implements Parcelable, else Serializable. A type implementing neither makes the writers throw
 * UnsupportedOperationException, and the readers too once the key is present. Readers reject a
 * missing key or a null value with IllegalArgumentException, so a returned instance always holds a
 * non-null SignUpArgs.
 */
package com.velrodor.feature.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.signup.model.SignUpArgs
import java.io.Serializable

data class SignUpFragmentArgs(
    val signUpArgs: SignUpArgs
) : NavArgs {
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable rather than Serializable.
        if (Parcelable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
            result.putParcelable("signUpArgs", this.signUpArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
            result.putSerializable("signUpArgs", this.signUpArgs as Serializable)
        } else {
            throw UnsupportedOperationException(SignUpArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toSavedStateHandle(): SavedStateHandle {
        // A fresh handle is built, so the result holds only the "signUpArgs" entry and no other
        // saved state.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
            result.set("signUpArgs", this.signUpArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
            result.set("signUpArgs", this.signUpArgs as Serializable)
        } else {
            throw UnsupportedOperationException(SignUpArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The Bundle is given this class's loader before reading so a custom Parcelable or
            // Serializable class stored in it can be found when the Bundle is unpacked.
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            val __signUpArgs : SignUpArgs?
            if (bundle.containsKey("signUpArgs")) {
                if (Parcelable::class.java.isAssignableFrom(SignUpArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
                    // Bundle.get is untyped, so if the key holds an object of another class the
                    // cast fails with ClassCastException instead of one of the messages below.
                    __signUpArgs = bundle.get("signUpArgs") as SignUpArgs?
                } else {
                    throw UnsupportedOperationException(SignUpArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected here, so the non-null
                // constructor parameter is never handed null.
                if (__signUpArgs == null) {
                    throw IllegalArgumentException("Argument \"signUpArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // With no default value for this argument, a missing key cannot be filled in and
                // fails at once.
                throw IllegalArgumentException("Required argument \"signUpArgs\" is missing and does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__signUpArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpFragmentArgs {
            val __signUpArgs : SignUpArgs?
            if (savedStateHandle.contains("signUpArgs")) {
                if (Parcelable::class.java.isAssignableFrom(SignUpArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
                    __signUpArgs = savedStateHandle.get<SignUpArgs?>("signUpArgs")
                } else {
                    throw UnsupportedOperationException(SignUpArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__signUpArgs == null) {
                    throw IllegalArgumentException("Argument \"signUpArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signUpArgs\" is missing and does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__signUpArgs)
        }
    }
}
