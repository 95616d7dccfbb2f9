/*
 * Adds the device's current time-zone id as a header on every outgoing request.
 */
package com.velrodor.base.datasource.network.interceptor

import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server the device's time zone (e.g. "Europe/Warsaw"), read on every request so a zone
 * change applies at once; the server places "today" and day boundaries by it.
 */
class TimezoneHeaderInterceptor : Interceptor {

    /**
     * header() overwrites any Timezone value the request already had.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(TIMEZONE, TimeZone.getDefault().id)
                .build()
        )

    companion object {
        private const val TIMEZONE = "Timezone"
    }
}
