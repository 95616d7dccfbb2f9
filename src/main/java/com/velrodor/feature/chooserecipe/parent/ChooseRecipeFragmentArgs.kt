/*
 * Holds the single ChooseRecipeArgs navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "args". When writing, a runtime class check on ChooseRecipeArgs
 * decides whether the value is stored as Parcelable or as Serializable. When reading, the key must
 * be present, the type storable and the value non-null, and each failure throws. All four methods
 * must use the same key string.
 */
package com.velrodor.feature.chooserecipe.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ChooseRecipeFragmentArgs(
    val args: ChooseRecipeArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable, and the cast cannot fail once the check passes.
        if (Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
            bundle.putParcelable("args", this.args as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
            bundle.putSerializable("args", this.args as Serializable)
        } else {
            // With neither interface nothing can be stored, so this throws instead of returning a
            // bundle that lacks the argument.
            throw UnsupportedOperationException(ChooseRecipeArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        // This is the same dispatch as toBundle, so a bundle and a handle built from equal args
        // hold the value the same way.
        if (Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
            savedStateHandle.set("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
            savedStateHandle.set("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(ChooseRecipeArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseRecipeFragmentArgs {
            // Setting the class loader before the read lets the bundle unmarshal ChooseRecipeArgs
            // with this module's classes.
            bundle.classLoader = ChooseRecipeFragmentArgs::class.java.classLoader
            // There is no default value, so a missing key throws.
            if (!bundle.containsKey("args")) {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
                throw UnsupportedOperationException(ChooseRecipeArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null still fails, because args is non-null.
            val chooseRecipeArgs = bundle.get("args") as ChooseRecipeArgs?
                ?: throw IllegalArgumentException(
                    "Argument \"args\" is marked as non-null but was passed a null value."
                )
            return ChooseRecipeFragmentArgs(chooseRecipeArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseRecipeFragmentArgs {
            // Same check order as fromBundle: key present, type storable, then value non-null.
            if (!savedStateHandle.contains("args")) {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
                throw UnsupportedOperationException(ChooseRecipeArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val chooseRecipeArgs = savedStateHandle.get<ChooseRecipeArgs>("args")
            // The key was confirmed above, so null here means a null value was stored.
            if (chooseRecipeArgs == null) {
                throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
            }
            return ChooseRecipeFragmentArgs(chooseRecipeArgs)
        }
    }
}
