/*
 * Handles responses that the server rejects as unauthenticated by refreshing the access token and
 * replaying the request with the new token. OkHttp calls authenticate on such a response.
 * authenticate logs the failure and hands the original request to a synchronized method, so
 * refreshes against the shared token storage run one at a time. A Max-Forwards header on each
 * retried request counts the attempts and ends retrying at three. A blank stored token, or a
 * refresh rejected with 401 or 432, ends the session through the authentication helper, and
 * returning null tells OkHttp to give up on the request.
 */
package com.velrodor.base.datasource.network.auth

import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.model.token.RefreshTokenRequest
import com.velrodor.base.datasource.network.http.HttpCodeMessage
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.repository.RefreshTokenRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.util.navigation.AuthenticationHelper
import io.reactivex.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
        private val refreshTokenRepository: RefreshTokenRepository,
        private val authTokensStorage: AuthTokensStorage,
        private val authenticationHelper: AuthenticationHelper
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        Bugfender.i(javaClass.simpleName, "Detected authentication error " + response.code + " on " + response.request.url)
        return reAuthenticateRequestUsingRefreshToken(response.request)
    }

    /**
     * Synchronized on the authenticator, so when several requests fail at once, each refresh waits
     * until the previous one has finished and saved its token.
     */
    @Synchronized
    private fun reAuthenticateRequestUsingRefreshToken(staleRequest: Request?): Request? {
        // Check that this request wasn't previously been forwarded.
        val currentForward = try {
            staleRequest?.headers?.get(MAX_FORWARDS_HEADER)?.toInt() ?: 0
        } catch (e: Exception) {
            MAX_FORWARDS_COUNT
        }

        // Retries carry the values 1, 2 and 3 in turn, so a response to the request that carries 3
        // stops here, which allows at most three retries.
        if (currentForward >= MAX_FORWARDS_COUNT) {
            Bugfender.e(javaClass.simpleName, "currentForward: $currentForward >= $MAX_FORWARDS_COUNT")
            return null
        }
        val currentAuthenticate = currentForward + 1
        val accessToken = authTokensStorage.accessToken
        // The stored access token is the body of the refresh call, so a blank token cannot be
        // refreshed, and the session ends with false, unlike the true passed after a rejected
        // refresh.
        val isAccessTokenNullOrEmpty = accessToken?.trim().isNullOrEmpty()
        if (isAccessTokenNullOrEmpty) {
            Bugfender.f(javaClass.simpleName, "accessToken is null or empty! (accessToken: $accessToken)")
            authenticationHelper.sessionExpired(false)
            return null
        }
        try {
            // blockingGet runs the refresh on an io thread and waits for it, because authenticate
            // must return the retry request directly. doOnSuccess saves the new tokens before the
            // request is rebuilt.
            val tokenResponse = refreshTokenRepository.refreshToken(RefreshTokenRequest(accessToken ?: ""))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        authTokensStorage.save(it)
                        Bugfender.i(javaClass.simpleName, "Fetch success: Updated token")
                    }
                    .blockingGet()

            tokenResponse?.let { return rewriteRequest(staleRequest, it.accessToken, currentAuthenticate) }

        } catch (e: Exception) {
            Bugfender.f(javaClass.simpleName, "Fetch failed: ${e.cause}")
            if (e.cause is NetworkException) {
                val networkException = e.cause as NetworkException
                if (networkException.code == HttpCodeMessage.UNAUTHORIZED.code || networkException.code == HttpCodeMessage.UNAUTHORIZED_432.code) {
                    Bugfender.sendIssue(javaClass.simpleName, "Fetch failed: code:${networkException.code} message:${networkException.message}")

                    authenticationHelper.sessionExpired(true)
                }
            }
        }
        return null
    }

    /**
     * Copies the stale request and replaces any existing Authorization and Max-Forwards values
     * with the new token and the attempt count. The result is null only when staleRequest is null.
     */
    private fun rewriteRequest(staleRequest: Request?, authToken: String?, currentAuthenticate: Int): Request? {
        return staleRequest?.newBuilder()?.apply {
            header(AUTHORIZATION_HEADER, "Bearer $authToken")
            header(MAX_FORWARDS_HEADER, currentAuthenticate.toString())
        }?.build()
    }

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val MAX_FORWARDS_HEADER = "Max-Forwards"
        private const val MAX_FORWARDS_COUNT = 3
    }
}
