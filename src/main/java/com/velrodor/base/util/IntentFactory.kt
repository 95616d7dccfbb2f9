/*
 * Builds ready-to-start Intents for maps navigation, web pages, dialing, email, calendar inserts,
 * the store listing, subscription management, sharing and app settings, logging each with
 * Bugfender. The companion holds link constants and the step that adds tracking query parameters.
 * createBrowserIntent first adds a scheme if needed, then passes the url through that step, and
 * createCookbookPromotionIntentUrl reuses createBrowserIntent.
 */
package com.velrodor.base.util

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.Settings
import com.bugfender.sdk.Bugfender
import com.velrodor.base.extension.linkIncludeWYDomain

class IntentFactory {
    companion object {
        private const val GOOGLE_MAPS_URI_PREFIX = "google.navigation:q="
        private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

        const val WY = "https://www.cookingbrand.example/"
        const val WY_SUPPORT = "https://support.cookingbrand.example/portal/en/kb/cooking-brand"
        const val WY_TERMS_AND_DISCLOSURES ="https://www.cookingbrand.example/about/terms-disclosures/"
        const val WY_PRIVACY_POLICY ="https://www.cookingbrand.example/about/privacy-policy/"
        const val WY_SHOP = "https://shop.cookingbrand.example/"
        const val WY_SUBSCRIPTIONS = "https://www.cookingbrand.example/low-carb-keto-meal-plan/"
        const val WY_FREE_GROUP = "https://www.facebook.com/groups/1000000000000001/"
        const val WY_DEDICATED_GROUP = "https://www.facebook.com/groups/cookingbrand/"

        /**
         * Tracking parameters are added only when linkIncludeWYDomain accepts the url and a source
         * is given; otherwise the url comes back through the Uri builder with nothing appended.
         * For example, source MORE adds campaign, source and a medium value ending in _More.
         */
        fun getUrlWithWYParameters(url: String, intentSource: IntentSource?): String {
            val builder = Uri.parse(url).buildUpon()

            val shouldApplyMetricParameters = url.linkIncludeWYDomain() && intentSource != null

            if (shouldApplyMetricParameters) {
                builder.appendQueryParameter("utm_campaign", "EasyKetoApp")
                builder.appendQueryParameter("utm_source", "EasyKetoApp_Android")
                // intentSource cannot be null here because shouldApplyMetricParameters already
                // requires it.
                builder.appendQueryParameter("utm_medium", "EasyKetoApp_${intentSource!!.queryParameter}")
            }

            return builder.build().toString()
        }
    }

    fun createMapIntent(latitude: Double, longitude: Double): Intent {
        Bugfender.i(javaClass.simpleName, "createMapIntent: lat: $latitude long: $longitude")

        // The navigation URI takes "latitude,longitude" after the prefix, and setting the package
        // limits the intent to that maps app, so if it is not installed no activity will match.
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("$GOOGLE_MAPS_URI_PREFIX$latitude,$longitude")
        ).apply {
            `package` = GOOGLE_MAPS_PACKAGE
        }
    }

    /**
     * - Receive user input as 'http://www.site.com', 'https://www.site.com' or 'www.site.com'.
     * - Append 'http://' to the input if it doesn't start with one:
     *  - 'www.site.com' becomes 'http://www.site.com'
     *  - 'https://www.site.com' stays 'https://www.site.com'
     */
    fun createBrowserIntent(url: String, intentSource: IntentSource?): Intent {
        val urlWithProtocol = if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            "http://$url"
        }

        // The normalized url gets tracking parameters only if the domain and source checks in
        // getUrlWithWYParameters pass.
        val prodQueryURL = getUrlWithWYParameters(urlWithProtocol, intentSource)

        Bugfender.i(javaClass.simpleName, "createBrowserIntent: $prodQueryURL")
        return Intent(Intent.ACTION_VIEW, Uri.parse(prodQueryURL))
    }

    fun createCookbookPromotionIntentUrl(): Intent {
        // A null source means getUrlWithWYParameters appends no tracking parameters to this link.
        return createBrowserIntent("https://www.cookingbrand.example/keto-carbs-cookbook/", null)
    }

    fun createPhoneIntent(phone: String): Intent {
        Bugfender.i(javaClass.simpleName, "createPhoneIntent")
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    }

    fun createEmailIntent(email: String): Intent {
        Bugfender.i(javaClass.simpleName, "createEmailIntent")
        // ACTION_SENDTO with a mailto: URI keeps the handlers to apps that send to that address.
        return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
    }

    fun createInsertToCalendarIntent(title: String, address: String, startDate: Long, endDate: Long): Intent {
        Bugfender.i(javaClass.simpleName, "createInsertToCalendarIntent")
        // The calendar provider reads the begin and end extras as milliseconds since the epoch, so
        // callers must pass values in that unit.
        return Intent(Intent.ACTION_INSERT).apply {
            data = Events.CONTENT_URI
            putExtra(Events.TITLE, title)
            putExtra(Events.EVENT_LOCATION, address)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
        }
    }

    fun createGooglePlayIntent(): Intent {
        Bugfender.i(javaClass.simpleName, "createGooglePlayIntent")

        // If building the market-scheme intent throws, the https store page for the same package
        // id is returned instead.
        return try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.velrodor.easyketoapp")
            )
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.velrodor.easyketoapp")
            )
        }
    }

    fun createManageSubscriptionIntent(): Intent {
        Bugfender.i(javaClass.simpleName, "createManageSubscriptionIntent")
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions")
        )
    }

    fun createShareIntent(textToShare: String): Intent {
        Bugfender.i(javaClass.simpleName, "createShareIntent: $textToShare")

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = "text/plain"
        }

        // A null title leaves the chooser's heading to the system.
        return Intent.createChooser(sendIntent, null)
    }

    fun createAppSettingsIntent(): Intent {
        Bugfender.i(javaClass.simpleName, "createAppSettingsIntent")
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package name is fixed rather than read from the context, so the settings screen
            // opens for that package id whatever app runs this code.
            data = Uri.fromParts("package", "com.velrodor.easyketoapp", null)
        }
    }
}
