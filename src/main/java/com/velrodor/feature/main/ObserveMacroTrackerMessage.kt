package com.velrodor.feature.main

import com.google.android.material.snackbar.Snackbar
import com.velrodor.R
import com.velrodor.feature.main.interaction.MainAction

/**
 * Shows a short Snackbar for each macro tracker message. When the message carries an item id, it
 * also offers an Undo action that asks MainActivity to delete that item again.
 */
internal suspend fun MainActivity.observeMacroTrackerMessage() {
    macroTrackerHelper.messageAboutAddedMacroTrackerItem.collect { pair ->
        val (messageRString, macroTrackerItemId) = pair
        val snackbar = Snackbar
            .make(
                binding.snackbarRootView,
                messageRString.get(requireContext()),
                Snackbar.LENGTH_SHORT
            )
        // A null id means there is nothing to undo, so the Snackbar appears without an action.
        // With an id such as 42, tapping Undo posts OnDeleteMacroTrackerItemClicked(42).
        if (macroTrackerItemId != null) {
            snackbar.setAction(R.string.undo) {
                postAction(
                    MainAction.OnDeleteMacroTrackerItemClicked(
                        macroTrackerItemId
                    )
                )
            }
        }
        snackbar.show()
    }
}
