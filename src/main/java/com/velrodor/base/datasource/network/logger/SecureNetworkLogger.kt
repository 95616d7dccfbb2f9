package com.velrodor.base.datasource.network.logger

import android.util.Log
import com.bugfender.sdk.Bugfender
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor

class SecureNetworkLogger(
    private val errorLoggerHelper: ErrorLoggerHelper
) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // JSON bodies are handled the same way as in PublicNetworkLogger.
        if (message.startsWith("{") || message.startsWith("[")) {
            // The body is replaced by a marker, so passwords and tokens are never logged.
            if (message.contains("\"password\":") || message.contains("token\":", ignoreCase = true)) {
                Bugfender.d("NetworkLogger", "################### CREDENTIALS ###################")
            } else {
                try {
                    val prettyPrintJson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
                        .toJson(JsonParser().parse(message))
                    Bugfender.d("NetworkLogger", "JSON:\n${prettyPrintJson.trimIndent()}")
                } catch (m: Throwable) {
                    Bugfender.d("NetworkLogger", message)
                }
            }
            // Body lines end here, so they are never stored as a status line.
            return
        }
        // Remember response lines that are not 2xx so the error code and URL can be read later
        if (message.startsWith("<--")) {
            // The END marker and 2xx statuses are skipped. Each later failure overwrites the
            // earlier one, so only the latest is read.
            if (!message.startsWith("<-- END") && !message.startsWith("<-- 2")) {
                Log.e("ParsePrint", message)
                errorLoggerHelper.setErrorMessage(message = message)
            }
        }
        // Every non-JSON line is logged, including stored error lines.
        Bugfender.d("NetworkLogger", message)
    }
}
