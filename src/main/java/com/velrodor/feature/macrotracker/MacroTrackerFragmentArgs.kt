/*
 * Carries one optional MacroTrackerArgs value under the key "args" and converts it to and from a
 * Bundle or a SavedStateHandle. The put call used depends only on whether MacroTrackerArgs
 * implements Parcelable or Serializable. That check is made on the class, so it gives the same
 * answer on every call.
 */
package com.velrodor.feature.macrotracker

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.velrodor.feature.macrotracker.model.MacroTrackerArgs

import java.io.Serializable

data class MacroTrackerFragmentArgs(
    val args: MacroTrackerArgs? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // If MacroTrackerArgs is neither Parcelable nor Serializable, nothing is stored.
        // fromBundle then finds no key and returns null args instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
            result.putParcelable("args", args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
            result.putSerializable("args", args as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
            result.set("args", args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
            result.set("args", args as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MacroTrackerFragmentArgs {
            // Sets the class loader so that a Parcelable value is unmarshalled with the loader
            // that holds this class.
            bundle.classLoader = MacroTrackerFragmentArgs::class.java.classLoader
            val result_args =
                if (bundle.containsKey("args")) {
                    if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)
                    ) {
                        // If the stored value is of another type, this cast throws
                        // ClassCastException.
                        bundle.get("args") as MacroTrackerArgs?
                    } else {
                        throw UnsupportedOperationException(
                            MacroTrackerArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                }
            return MacroTrackerFragmentArgs(result_args)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MacroTrackerFragmentArgs {
            val result_args =
                if (savedStateHandle.contains("args")) {
                    if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)
                    ) {
                        savedStateHandle.get<Any>("args") as MacroTrackerArgs?
                    } else {
                        throw UnsupportedOperationException(
                            MacroTrackerArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                }
            return MacroTrackerFragmentArgs(result_args)
        }
    }
}
