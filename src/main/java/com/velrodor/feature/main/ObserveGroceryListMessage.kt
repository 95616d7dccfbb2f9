package com.velrodor.feature.main

import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short Snackbar for each product-added message from groceryListHelper, and resolves the
 * message string against the current context at display time.
 */
internal suspend fun MainActivity.observeGroceryListMessage() {
    // Each emission produces its own Snackbar.
    groceryListHelper.messageAboutTheAddedProduct.collect { messageRString ->
        Snackbar
            .make(
                binding.snackbarRootView,
                messageRString.get(requireContext()),
                Snackbar.LENGTH_SHORT
            )
            .show()
    }
}
