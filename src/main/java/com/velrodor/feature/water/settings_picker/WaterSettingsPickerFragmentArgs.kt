/*
 * Holds the picker's one required navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "args". Each conversion checks at runtime, by reflection, whether
 * WaterSettingsPickerArgs is Parcelable or Serializable, and throws UnsupportedOperationException
 * if it is neither. Both readers throw IllegalArgumentException when the key is absent or maps to
 * null, so callers get either a non-null value or an exception. The fragment reads its argument
 * through fromBundle on requireArguments().
 */
package com.velrodor.feature.water.settings_picker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class WaterSettingsPickerFragmentArgs(
    val args: WaterSettingsPickerArgs,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable. The writers and readers must use the same key string.
        if (Parcelable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
            result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
            result.putSerializable("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(WaterSettingsPickerArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
            result.set("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
            result.set("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(WaterSettingsPickerArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WaterSettingsPickerFragmentArgs {
            // Bundle unparcelling uses this class loader, so the custom args class can be resolved
            // when the Bundle was parcelled elsewhere.
            bundle.classLoader = WaterSettingsPickerFragmentArgs::class.java.classLoader
            val __args : WaterSettingsPickerArgs?
            if (bundle.containsKey("args")) {
                if (Parcelable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
                    // The untyped get is cast to the nullable type, so a key that is present but
                    // holds null reaches the null check below rather than failing the cast.
                    __args = bundle.get("args") as WaterSettingsPickerArgs?
                } else {
                    throw UnsupportedOperationException(WaterSettingsPickerArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present-but-null value and a missing key (the else branch) raise separate
                // IllegalArgumentException messages.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return WaterSettingsPickerFragmentArgs(__args)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WaterSettingsPickerFragmentArgs {
            // This mirrors fromBundle but needs no class-loader step, because SavedStateHandle
            // returns the stored object directly.
            val __args : WaterSettingsPickerArgs?
            if (savedStateHandle.contains("args")) {
                if (Parcelable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(WaterSettingsPickerArgs::class.java)) {
                    __args = savedStateHandle.get<WaterSettingsPickerArgs?>("args")
                } else {
                    throw UnsupportedOperationException(WaterSettingsPickerArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return WaterSettingsPickerFragmentArgs(__args)
        }
    }
}
