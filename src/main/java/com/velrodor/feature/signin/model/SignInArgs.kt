package com.velrodor.feature.signin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a sign-in context can be passed in a Bundle. Only AccountExistsContext carries
 * data.
 */
sealed class SignInArgs : Parcelable {
    /**
     * This represents the base context that the sign in was started from
     */
    @Parcelize
    object BaseContext : SignInArgs()

    /**
     * This represents the introductory context that the sign in was started from
     */
    @Parcelize
    object IntroductoryContext : SignInArgs()

    /**
     * This represents the first launch context that the sign in was started from
     */
    @Parcelize
    object FirstLaunchContext : SignInArgs()

    /**
     * This represents that the sign in context is for a user who is attempting to sign in to an
     * existing account with the given [email].
     */
    @Parcelize
    data class AccountExistsContext(
            val email: String
    ) : SignInArgs()
}
