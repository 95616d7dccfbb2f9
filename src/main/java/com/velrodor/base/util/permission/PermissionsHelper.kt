/*
 * Pairs one screen's permission list with the PermissionContext that answers for it, and offers a
 * static check of the app's notification switch.
 */
package com.velrodor.base.util.permission

import android.Manifest
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Permissions that picking a photo from the gallery or taking one needs before API 33, where the
 * system photo picker needs none.
 */
val galleryAndCameraPermissions: List<String> =
    listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Checks one screen's permission set. onGranted is what granting leads to on that screen; the
 * screens start it themselves after arePermissionGranted or their own permission request, so the
 * helper only keeps it with the permissions it belongs to.
 */
class PermissionsHelper(
    private val permissionContext: PermissionContext,
    private val permissions: List<String>,
    private val onGranted: () -> Unit
) {

    // Converts the list to an array on every call, as hasPermissions takes one; the answer is that
    // of the screen's own check.
    fun arePermissionGranted(): Boolean = permissionContext.hasPermissions(permissions.toTypedArray())

    // Needs only a Context, so it can be called without building a helper.
    companion object {
        /**
         * False when the user has turned the app's notifications off in the system settings.
         */
        fun checkIfNotificationsAreEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
