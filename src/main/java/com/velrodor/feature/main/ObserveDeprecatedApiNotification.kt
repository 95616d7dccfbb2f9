package com.velrodor.feature.main

/**
 * Shows an alert for each deprecation text emitted, and its action opens the intent built by
 * createGooglePlayIntent.
 */
internal suspend fun MainActivity.observeDeprecatedApiNotification() {
    deprecatedApiHelper.deprecatedApi.collect { deprecationText ->
        showDeprecatedApiAlertDialog(deprecationText) {
            startActivity(intentFactory.createGooglePlayIntent())
        }
    }
}
