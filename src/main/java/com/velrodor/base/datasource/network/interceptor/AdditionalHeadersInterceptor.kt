/*
 * Adds fixed Accept, Platform and App-Version headers to every outgoing request before passing it
 * on down the chain.
 */
package com.velrodor.base.datasource.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request carries: JSON as the wanted answer (so errors come back as
 * JSON with message and errors), and the platform and app version the server uses to tell an app
 * that is too old (450/466).
 */
class AdditionalHeadersInterceptor : Interceptor {

    /**
     * header() replaces any value already set under the same name, so each request carries exactly
     * one of each header.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(ACCEPT, APPLICATION_JSON)
                .header(PLATFORM, ANDROID)
                .header(APP_VERSION, VERSION)
                .build()
        )

    companion object {
        private const val ACCEPT = "Accept"
        private const val APPLICATION_JSON = "application/json"
        private const val PLATFORM = "Platform"
        private const val ANDROID = "Android"
        private const val APP_VERSION = "App-Version"
        // A literal, not read from the build, so the reported version changes only when this line
        // is edited.
        private const val VERSION = "2.21.1"
    }
}
