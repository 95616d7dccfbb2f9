/*
 * Builds the Kodein bindings for the HTTP stack: one Gson, one token Authenticator, a public and a
 * secure OkHttpClient, a custom RxJava2 call adapter factory, and three Retrofit instances built
 * on those clients. Clients and Retrofits are bound under string tags, so each Retrofit finds its
 * client only when the tag strings match exactly. Every binding is a singleton, created on first
 * request and then reused.
 */
package com.velrodor.base.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velrodor.base.datasource.network.adapter.CustomRxJava2CallAdapterFactory
import com.velrodor.base.datasource.network.auth.BearerAccessTokenInterceptor
import com.velrodor.base.datasource.network.auth.TokenAuthenticator
import com.velrodor.base.datasource.network.interceptor.AdditionalHeadersInterceptor
import com.velrodor.base.datasource.network.interceptor.ConnectivityInterceptor
import com.velrodor.base.datasource.network.interceptor.TimezoneHeaderInterceptor
import com.velrodor.base.datasource.network.logger.PublicNetworkLogger
import com.velrodor.base.datasource.network.logger.SecureNetworkLogger
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds only the module, which callers add to their DI container through NetworkModule.module.
 */
object NetworkModule {

    val module = DI.Module("networkModule") {
        bindSingleton<Gson> {
            GsonBuilder().create()
        }

        bindSingleton<Authenticator> {
            // Its three constructor arguments are found by type in the container; the secure
            // client reuses this single instance.
            TokenAuthenticator(instance(), instance(), instance())
        }

        bind<OkHttpClient>("PUBLIC_API_CLIENT") with singleton {
            val builder = OkHttpClient.Builder()
            // Idle connections are not kept around for reuse
            builder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            // Only the restricted TLS spec is allowed, so cleartext connections and servers
            // lacking its protocols or ciphers fail at the handshake.
            builder.connectionSpecs(listOf(ConnectionSpec.RESTRICTED_TLS))
            builder.addInterceptor(AdditionalHeadersInterceptor())
            // The constructor argument is found by type in the container.
            builder.addInterceptor(ConnectivityInterceptor(instance()))
            // Application interceptors run in the order they were added, so this BODY-level logger
            // sees the headers that earlier interceptors added.
            val loggingInterceptor =
                HttpLoggingInterceptor(PublicNetworkLogger()).apply { level = HttpLoggingInterceptor.Level.BODY }
            builder.addInterceptor(loggingInterceptor)
            // Each of the three timeouts is set to 90 seconds.
            builder.connectTimeout(90, TimeUnit.SECONDS)
            builder.writeTimeout(90, TimeUnit.SECONDS)
            builder.readTimeout(90, TimeUnit.SECONDS)
            return@singleton builder.build()
        }

        bind<OkHttpClient>("SECURE_API_CLIENT") with singleton {
            val builder = OkHttpClient.Builder()
            // Same pool as the public client: no idle connections are kept, and each is evicted
            // after 1 nanosecond.
            builder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            builder.connectionSpecs(listOf(ConnectionSpec.RESTRICTED_TLS))
            // With both redirect settings off, 3xx responses go back to the caller as they are.
            builder.followRedirects(false)
            builder.followSslRedirects(false)
            // Added first so that later interceptors and the logger see the request with the token
            // header.
            builder.addInterceptor(BearerAccessTokenInterceptor(instance()))
            builder.addInterceptor(AdditionalHeadersInterceptor())
            builder.addInterceptor(TimezoneHeaderInterceptor())
            builder.addInterceptor(ConnectivityInterceptor(instance()))
            val loggingInterceptor =
                HttpLoggingInterceptor(SecureNetworkLogger(instance())).apply { level = HttpLoggingInterceptor.Level.BODY }
            builder.addInterceptor(loggingInterceptor)
            // OkHttp calls this on 401 responses; it returns either a request to retry or null to
            // give up.
            builder.authenticator(instance<Authenticator>())
            // The connect, write and read timeouts are each 3 minutes.
            builder.connectTimeout(3, TimeUnit.MINUTES)
            builder.writeTimeout(3, TimeUnit.MINUTES)
            builder.readTimeout(3, TimeUnit.MINUTES)
            return@singleton builder.build()
        }

        bindSingleton<CallAdapter.Factory> {
            // Built from an anonymous NetworkRepository that only supplies its two properties from
            // the container.
            CustomRxJava2CallAdapterFactory.create(object : NetworkRepository() {
                override val deprecatedApiHelper: DeprecatedApiHelper = instance()
                override val gson: Gson = instance()
            })
        }


        bind<Retrofit>("PUBLIC_API_RETROFIT") with singleton {
            // The base URL comes from the velrodor.api.url system property, or the fixed default
            // when that property is unset.
            Retrofit.Builder()
                .baseUrl(System.getProperty("velrodor.api.url") ?: "https://mobile-api.example/api/")
                .client(instance("PUBLIC_API_CLIENT"))
                .addConverterFactory(GsonConverterFactory.create(instance()))
                .addCallAdapterFactory(instance<CallAdapter.Factory>())
                .build()
        }

        // Same as the public Retrofit, but uses the secure client.
        bind<Retrofit>("SECURE_API_RETROFIT") with singleton {
            Retrofit.Builder()
                .baseUrl(System.getProperty("velrodor.api.url") ?: "https://mobile-api.example/api/")
                .client(instance("SECURE_API_CLIENT"))
                .addConverterFactory(GsonConverterFactory.create(instance()))
                .addCallAdapterFactory(instance<CallAdapter.Factory>())
                .build()
        }

        // Uses the secure client with the stock RxJava2 adapter instead of the custom factory.
        bind<Retrofit>("STANDARD_SECURE_API_RETROFIT") with singleton {
            Retrofit.Builder()
                .baseUrl(System.getProperty("velrodor.api.url") ?: "https://mobile-api.example/api/")
                .client(instance("SECURE_API_CLIENT"))
                .addConverterFactory(GsonConverterFactory.create(instance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
