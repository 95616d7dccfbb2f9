/*
 * Sealed Parcelable type with two stateless object variants, so either one can be stored in a
 * Bundle.
 */
package com.velrodor.feature.signup.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SignUpArgs : Parcelable {
    object FirstLaunchContext : SignUpArgs()
    object BaseContext : SignUpArgs()
}
