/*
 * Wraps both navigate overloads so an IllegalArgumentException, such as an action or destination
 * unknown from the current one, is logged to Bugfender instead of crashing.
 */
@file:JvmName("NavController_Kt")

package com.velrodor.base.extension

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.bugfender.sdk.Bugfender

/**
 * Navigates without crashing: an [IllegalArgumentException] from the navigation
 * is logged to Bugfender instead of being thrown.
 */
fun NavController.safeNavigate(directions: NavDirections) =
    try {
        navigate(directions)
    } catch (ilae: IllegalArgumentException) {
        // The tag is the NavController's runtime class name, and other exception types still
        // propagate.
        Bugfender.e(javaClass.simpleName, ilae.stackTraceToString())
    }

fun NavController.safeNavigate(
    resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) =
    try {
        navigate(resId, args, navOptions)
    } catch (ilae: IllegalArgumentException) {
        Bugfender.e(javaClass.simpleName, ilae.stackTraceToString())
    }
