/*
 * Converts RxJava Singles of Retrofit responses into Singles of their bodies and turns failures
 * into exceptions. Transport errors are remapped first: errors from ConnectivityInterceptor become
 * ConnectivityException, while NetworkException and SSLHandshakeException pass through unchanged.
 * Any other IOException becomes ServerNotReachableException, and anything else becomes
 * UnknownErrorException. Responses with an error status then go through mapError, which parses a
 * JSON error body when there is one. Subclasses supply the Gson and DeprecatedApiHelper that
 * mapError uses.
 */
package com.velrodor.base.datasource.repository.base

import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.velrodor.base.datasource.network.interceptor.ConnectivityInterceptor
import com.velrodor.base.datasource.repository.exception.ConnectivityException
import com.velrodor.base.datasource.repository.exception.ErrorResponse
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.datasource.repository.exception.ServerNotReachableException
import com.velrodor.base.datasource.repository.exception.UnknownErrorException
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import retrofit2.Response

abstract class NetworkRepository {

    abstract val gson: Gson

    abstract val deprecatedApiHelper: DeprecatedApiHelper

    /**
     * The remapping only sees errors raised before a response exists, and the exception built for
     * an error status is emitted downstream of it, so subscribers receive it exactly as mapError
     * created it.
     */
    fun <T> Single<Response<T>>.compose(): Single<T> =
            compose(this@NetworkRepository.handleNetworkExceptions<T>())
                    .compose(unpackResponseAndHandleErrors())


    /**
     * The unchecked cast lets Unit stand in for T when a successful response has no body, which
     * suits endpoints typed as Unit.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unpackResponseAndHandleErrors(): SingleTransformer<Response<T>, T> = SingleTransformer { upstream ->
        upstream.flatMap { response: Response<T> ->
            if (response.isSuccessful) {
                // An empty body is emitted as Unit
                Single.just(response.body() ?: Unit as T)
            } else {
                Bugfender.w("Response map error", response.code().toString())
                Single.error(this@NetworkRepository.mapError(response))
            }
        }
    }


    /**
     * Maps the error that happened as part of the request to exception with the detailed information
     */
    internal fun mapError(response: Response<*>): NetworkException {
        var errorResponse = ErrorResponse(response.code())
        // Only an exact json subtype is parsed, so application/json qualifies, but a subtype such
        // as problem+json keeps the status-only default.
        if (response.errorBody()?.contentType()?.subtype == "json") {
            response.errorBody()?.let {
                // If Gson yields null, for example on an empty body, the status-only default is
                // kept.
                errorResponse = gson.fromJson(it.charStream(), ErrorResponse::class.java) ?: errorResponse
            }
        }
        deprecatedApiHelper.onErrorOccurred(response.code(), errorResponse.message)
        // The HTTP status is used as the code even when the parsed body carries its own errorCode.
        return NetworkException(response.code(), errorResponse.message, errorResponse.variation_id, errorResponse.errors)
    }

    /**
     * Catches critical errors from the network stack and related to the network
     */
    private fun <T> handleNetworkExceptions(): SingleTransformer<Response<T>, Response<T>> = SingleTransformer { upstream ->
        upstream.onErrorResumeNext { error: Throwable ->
            Single.error(
                    when (error) {
                        is IOException -> when (error) {
                            is ConnectivityInterceptor.NetworkConnectivityException -> ConnectivityException()
                            is NetworkException -> error
                            is SSLHandshakeException -> error
                            else -> ServerNotReachableException(null, error)
                        }
                        else -> UnknownErrorException(null, error)
                    })
        }
    }
}
