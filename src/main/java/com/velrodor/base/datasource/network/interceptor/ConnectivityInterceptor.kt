/*
 * Lets an OkHttp request go down the chain only while the system reports an active network that is
 * connected or connecting. Otherwise it logs a warning to Bugfender and fails the call with
 * NetworkConnectivityException. The network state is read again on every request.
 */
package com.velrodor.base.datasource.network.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bugfender.sdk.Bugfender
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectivityInterceptor constructor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (isInternetAvailable()) {
            return chain.proceed(chain.request())
        } else {
            Bugfender.w(this::class.java.simpleName, "Internet is not available!")
            throw NetworkConnectivityException()
        }
    }

    private fun isInternetAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * Subclassing IOException lets OkHttp report this to callers as an ordinary network I/O
     * failure.
     */
    class NetworkConnectivityException : IOException(NO_INTERNET_CONNECTION)

    companion object {
        const val NO_INTERNET_CONNECTION = "No internet connection"
    }
}
