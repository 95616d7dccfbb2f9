/*
 * Wraps the single required WaterSettingsArgs argument of the water settings screen and moves it
 * into and out of a Bundle or a SavedStateHandle under the key "waterSettingsArgs". Writing picks
 * Parcelable or Serializable storage from the runtime class of WaterSettingsArgs and throws if it
 * is neither. Reading accepts only a present, non-null value and throws IllegalArgumentException
 * otherwise. Both pairs of methods use the same key, so a value written by one side can be read by
 * the other.
 */
package com.velrodor.feature.water.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velrodor.feature.water.settings.model.WaterSettingsArgs

import java.io.Serializable

data class WaterSettingsFragmentArgs(
    val waterSettingsArgs: WaterSettingsArgs
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
            result.putParcelable("waterSettingsArgs", this.waterSettingsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
            result.putSerializable("waterSettingsArgs", this.waterSettingsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(WaterSettingsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
            // SavedStateHandle takes both kinds through the same set call, and the branch only
            // decides the cast.
            result.set("waterSettingsArgs", this.waterSettingsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
            result.set("waterSettingsArgs", this.waterSettingsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(WaterSettingsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WaterSettingsFragmentArgs {
            // The bundle needs this class loader to unmarshal WaterSettingsArgs instances from the
            // app's classes.
            bundle.classLoader = WaterSettingsFragmentArgs::class.java.classLoader
            val __waterSettingsArgs : WaterSettingsArgs?
            if (bundle.containsKey("waterSettingsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(WaterSettingsArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
                    // bundle.get returns an untyped value, so the nullable cast works for both
                    // storage kinds.
                    __waterSettingsArgs = bundle.get("waterSettingsArgs") as WaterSettingsArgs?
                } else {
                    throw UnsupportedOperationException(WaterSettingsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                if (__waterSettingsArgs == null) {
                    throw IllegalArgumentException("Argument \"waterSettingsArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default value exists, so an absent key always fails.
                throw IllegalArgumentException("Required argument \"waterSettingsArgs\" is missing and does not have an android:defaultValue")
            }
            return WaterSettingsFragmentArgs(__waterSettingsArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WaterSettingsFragmentArgs {
            val __waterSettingsArgs : WaterSettingsArgs?
            if (savedStateHandle.contains("waterSettingsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(WaterSettingsArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(WaterSettingsArgs::class.java)) {
                    // The stored value is read back with the type inferred from the declared
                    // variable.
                    __waterSettingsArgs = savedStateHandle["waterSettingsArgs"]
                } else {
                    throw UnsupportedOperationException(WaterSettingsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__waterSettingsArgs == null) {
                    throw IllegalArgumentException("Argument \"waterSettingsArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"waterSettingsArgs\" is missing and does not have an android:defaultValue")
            }
            // At this point the value is known to be non-null, so the constructor receives it
            // without a check.
            return WaterSettingsFragmentArgs(__waterSettingsArgs)
        }
    }
}
