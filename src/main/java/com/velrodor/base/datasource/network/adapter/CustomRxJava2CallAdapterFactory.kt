/*
 * Picks a call adapter by the declared return type. For Single<T>, it asks the stock RxJava2
 * factory for a Single<Response<T>> adapter, then wraps it so that the adapted Single is passed
 * through NetworkRepository.compose before callers see it. Every other return type is handed
 * unchanged to the stock factory.
 */
package com.velrodor.base.datasource.network.adapter

import com.google.gson.reflect.TypeToken
import com.velrodor.base.datasource.repository.base.NetworkRepository
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * RxJava2 call adapters whose Single<T> calls fail only with the NetworkException family: the
 * stock adapter is asked for Single<Response<T>>, and NetworkRepository.compose turns transport
 * errors and non-2xx answers into ConnectivityException, ServerNotReachableException,
 * UnknownErrorException or NetworkException (code, message, variation id, field errors), telling
 * DeprecatedApiHelper about 450/466 on the way. A 2xx answer without a body gives Unit. Other
 * return types (Observable, Completable, Single<Response<T>>, ...) keep the stock behaviour.
 */
class CustomRxJava2CallAdapterFactory private constructor(
    private val networkRepository: NetworkRepository
) : CallAdapter.Factory() {

    /**
     * The stock factory. It serves every return type this factory does not rewrite, and it also
     * builds the inner adapter that gets wrapped.
     */
    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Single with no type argument has no body type to read, so it also falls through to
        // the stock adapter.
        if (getRawType(returnType) != Single::class.java || returnType !is ParameterizedType) {
            return original.get(returnType, annotations, retrofit)
        }
        // Gets T from Single<T>, taking the upper bound for wildcards: Single<? extends Foo> gives
        // Foo.
        val bodyType = getParameterUpperBound(0, returnType)
        // A caller that declares Single<Response<T>> wants the raw status and body, so composing
        // again would be wrong.
        if (getRawType(bodyType) == Response::class.java) {
            return original.get(returnType, annotations, retrofit)
        }
        // Rebuilds the type one level deeper, e.g. Single<User> becomes Single<Response<User>>, so
        // the stock adapter emits the full Response and compose can inspect its code.
        val responseType = TypeToken.getParameterized(
            Single::class.java,
            TypeToken.getParameterized(Response::class.java, bodyType).type
        ).type
        @Suppress("UNCHECKED_CAST")
        val delegate = original.get(responseType, annotations, retrofit) as CallAdapter<Any, Any>
        // Each call gets its own wrapper around the delegate.
        return ResponseCallAdapter(delegate, networkRepository)
    }

    private class ResponseCallAdapter(
        private val delegate: CallAdapter<Any, Any>,
        private val networkRepository: NetworkRepository
    ) : CallAdapter<Any, Single<Any>> {

        /**
         * The stock adapter reports T for Single<Response<T>>, so Retrofit's converters still
         * parse the body into T.
         */
        override fun responseType(): Type = delegate.responseType()

        /**
         * compose is an extension declared inside NetworkRepository, so it can only be called
         * within its scope; with() supplies that scope.
         */
        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Single<Any> =
            with(networkRepository) { (delegate.adapt(call) as Single<Response<Any>>).compose() }
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create(networkRepository: NetworkRepository) = CustomRxJava2CallAdapterFactory(networkRepository)
    }
}
