/*
 * Adds a bearer Authorization header to every outgoing request while an access token is stored,
 * and passes the request on unchanged otherwise. The token is read from storage on each call, so a
 * token that the refresh path saves is used from the next request on.
 */
package com.velrodor.base.datasource.network.auth

import com.velrodor.base.datasource.preferences.AuthTokensStorage
import okhttp3.Interceptor
import okhttp3.Response

class BearerAccessTokenInterceptor(
        private val authTokensStorage: AuthTokensStorage
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // No auth token stored
        if(authTokensStorage.accessTokenExists.not()) {
            return chain.proceed(chain.request())
        }

        val originalRequest = chain.request().newBuilder()
        if(authTokensStorage.accessTokenExists) {
            originalRequest.addHeader(AUTHORIZATION_HEADER, "$AUTH_TYPE ${authTokensStorage.accessToken}")
        }

        return chain.proceed(originalRequest.build())
    }

    private companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val AUTH_TYPE = "Bearer"
    }
}
