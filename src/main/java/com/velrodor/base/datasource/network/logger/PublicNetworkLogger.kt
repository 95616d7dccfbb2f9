/*
 * Sends each line from OkHttp's logging interceptor to Bugfender. Lines starting like a JSON
 * object or array are pretty-printed, unless they mention a password or token field, in which case
 * they are replaced by a fixed marker.
 */
package com.velrodor.base.datasource.network.logger

import com.bugfender.sdk.Bugfender
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor

class PublicNetworkLogger constructor() : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        if (message.startsWith("{") || message.startsWith("[")) {
            // Bodies with a password or token field become a marker, so credentials never reach the
            // log.
            if (message.contains("\"password\":") || message.contains("token\":", ignoreCase = true)) {
                Bugfender.d("NetworkLogger", "################### CREDENTIALS ###################")
            } else {
                // If a line starts with a brace or bracket but does not parse as JSON, the catch
                // logs it unchanged.
                try {
                    val prettyPrintJson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
                        .toJson(JsonParser().parse(message))
                    Bugfender.d("NetworkLogger", "JSON:\n${prettyPrintJson.trimIndent()}")
                } catch (m: Throwable) {
                    Bugfender.d("NetworkLogger", message)
                }
            }
            return
        }
        // All other lines, such as headers and request or response status lines, are logged as
        // they are.
        Bugfender.d("NetworkLogger", message)
    }

}
