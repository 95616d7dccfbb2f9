/*
 * Carries the screen's single required argument under the key "downloadPdfArgs" and converts it to
 * and from a Bundle or a SavedStateHandle. Each conversion checks at runtime whether
 * DownloadPdfArgs is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither. The readers also throw IllegalArgumentException when the key is missing or holds null.
 * The fragment reads its argument through fromBundle.
 */
package com.velrodor.feature.downloadpdf

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class DownloadPdfFragmentArgs(
    val downloadPdfArgs: DownloadPdfArgs
) : NavArgs {
    /**
     * The cast is checked by the isAssignableFrom tests at runtime, so the compiler warning is
     * suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
            result.putParcelable("downloadPdfArgs", this.downloadPdfArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
            result.putSerializable("downloadPdfArgs", this.downloadPdfArgs as Serializable)
        } else {
            throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
            result.set("downloadPdfArgs", this.downloadPdfArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
            result.set("downloadPdfArgs", this.downloadPdfArgs as Serializable)
        } else {
            throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers use DownloadPdfFragmentArgs.fromBundle directly, without
         * going through Companion.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DownloadPdfFragmentArgs {
            // Setting the class loader lets the bundle unparcel DownloadPdfArgs with the app's
            // classes instead of the framework's loader.
            bundle.classLoader = DownloadPdfFragmentArgs::class.java.classLoader
            val __downloadPdfArgs : DownloadPdfArgs?
            if (bundle.containsKey("downloadPdfArgs")) {
                if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
                    // The untyped Bundle.get is deprecated, which is why DEPRECATION is
                    // suppressed. The nullable cast lets a stored null reach the check below.
                    __downloadPdfArgs = bundle.get("downloadPdfArgs") as DownloadPdfArgs?
                } else {
                    throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present but mapped to null. That case is rejected separately from
                // a missing key.
                if (__downloadPdfArgs == null) {
                    throw IllegalArgumentException("Argument \"downloadPdfArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"downloadPdfArgs\" is missing and does not have an android:defaultValue")
            }
            return DownloadPdfFragmentArgs(__downloadPdfArgs)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DownloadPdfFragmentArgs {
            val __downloadPdfArgs : DownloadPdfArgs?
            if (savedStateHandle.contains("downloadPdfArgs")) {
                if (Parcelable::class.java.isAssignableFrom(DownloadPdfArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(DownloadPdfArgs::class.java)) {
                    // SavedStateHandle.get returns the stored value without a Bundle class loader
                    // step. The same null and missing-key rules apply as in fromBundle.
                    __downloadPdfArgs = savedStateHandle.get<DownloadPdfArgs?>("downloadPdfArgs")
                } else {
                    throw UnsupportedOperationException(DownloadPdfArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__downloadPdfArgs == null) {
                    throw IllegalArgumentException("Argument \"downloadPdfArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"downloadPdfArgs\" is missing and does not have an android:defaultValue")
            }
            return DownloadPdfFragmentArgs(__downloadPdfArgs)
        }
    }
}
