/*
 * Shows a one-button Material alert dialog and declares an enum of four build flavors; the
 * caller's dismiss listener runs however the dialog closes, including after the empty OK handler.
 */
package com.velrodor.feature.main.helper

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R

class EasyKetoAppHelper {

    fun showDialogAboutBetaVersion(context: Context, onDismissListener: DialogInterface.OnDismissListener) {
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
            .setTitle(R.string.subscription_are_not_available_in_beta_app)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setOnDismissListener(onDismissListener)
            .show()
    }

    enum class EasyKetoAppFlavor {
        BETA, DEV, STAGE, PROD
    }

}
