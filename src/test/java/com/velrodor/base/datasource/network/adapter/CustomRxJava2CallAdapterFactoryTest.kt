/*
 * Checks how CustomRxJava2CallAdapterFactory turns Retrofit calls that return Single into values
 * or into the app's network exceptions. api builds a Retrofit service whose OkHttp client never
 * reaches the network: a single interceptor answers with whatever the given function returns or
 * throws. respond makes fixed HTTP responses, and failure subscribes and returns the one error. A
 * collector on DeprecatedApiHelper's flow records what reaches the helper for outdated-API
 * statuses.
 */
package com.velrodor.base.datasource.network.adapter

import com.google.gson.Gson
import com.velrodor.base.datasource.network.interceptor.ConnectivityInterceptor
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.base.datasource.repository.exception.ConnectivityException
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.datasource.repository.exception.ServerNotReachableException
import com.velrodor.base.datasource.repository.exception.UnknownErrorException
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import io.reactivex.Single
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * A plain Application keeps the app's own start from running, while Robolectric still gives
 * DeprecatedApiHelper a real context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomRxJava2CallAdapterFactoryTest {

    data class Item(val name: String)

    /**
     * Both calls return Single, so Retrofit routes them through the custom factory.
     */
    interface Api {
        @GET("item")
        fun item(): Single<Item>

        @GET("nothing")
        fun nothing(): Single<Unit>
    }

    /**
     * One helper, shared by the repository the factory is built with and by the collector in the
     * test.
     */
    private val deprecatedApiHelper = DeprecatedApiHelper(RuntimeEnvironment.getApplication())

    /** The service answers every call with [answer] (a response or a thrown failure). */
    private fun api(answer: (Interceptor.Chain) -> Response): Api = Retrofit.Builder()
        .baseUrl("https://mobile-api.example/api/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { answer(it) }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CustomRxJava2CallAdapterFactory.create(object : NetworkRepository() {
            override val gson = Gson()
            override val deprecatedApiHelper = this@CustomRxJava2CallAdapterFactoryTest.deprecatedApiHelper
        }))
        .build()
        .create(Api::class.java)

    /**
     * Response.Builder needs the request, protocol, code and message before build(), so all are
     * set even though only the code and body matter here.
     */
    private fun respond(code: Int, body: String, type: String = "application/json") = { chain: Interceptor.Chain ->
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("status $code")
            .body(body.toResponseBody(type.toMediaType()))
            .build()
    }

    /**
     * test() subscribes, await() blocks until the Single ends, and single() fails unless exactly
     * one error came.
     */
    private fun failure(single: Single<*>): Throwable = single.test().await().errors().single()

    @Test
    fun answersAndFailuresBecomeValuesOrTheNetworkExceptionFamily() {
        assertEquals(Item("egg"), api(respond(200, """{"name":"egg"}""")).item().blockingGet())
        // An empty 204 body still yields Unit rather than an error.
        assertEquals(Unit, api(respond(204, "")).nothing().blockingGet())

        val invalid = failure(
            api(respond(422, """{"message":"Invalid","errors":{"name":["Too long","Empty"]},"variation_id":7}""")).item()
        ) as NetworkException
        assertEquals(422, invalid.code)
        assertEquals("Invalid", invalid.errorMessage)
        assertEquals(7L, invalid.variationId)
        // Only the first message of the name field, "Too long", comes through.
        assertEquals(listOf("Too long"), invalid.errors)

        // A body that is not JSON is not read: only the status code is known.
        val html = failure(api(respond(500, "<html>oops</html>", "text/html")).item()) as NetworkException
        assertEquals(500 to null, html.code to html.errorMessage)

        // 466 and 450 also reach the deprecated-API helper, with the server's message.
        val notices = mutableListOf<String>()
        // Unconfined with UNDISPATCHED starts collecting on this thread at once, before the calls
        // below run.
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            deprecatedApiHelper.deprecatedApi.collect { notices += it }
        }
        val old = failure(api(respond(466, """{"message":"Please update"}""")).nothing()) as NetworkException
        // A 404 must not add a notice, so the list below holds only the 466 message.
        failure(api(respond(404, """{"message":"Missing"}""")).nothing())
        // Cancelled before the assertions so the GlobalScope job does not outlive the test.
        collector.cancel()
        assertEquals(466, old.code)
        assertEquals(listOf("Please update"), notices)

        // Transport failures.
        assertTrue(failure(api { throw ConnectivityInterceptor.NetworkConnectivityException() }.item()) is ConnectivityException)
        assertTrue(failure(api { throw IOException("reset") }.item()) is ServerNotReachableException)
        // SSLHandshakeException is an IOException, yet it is expected unchanged rather than as
        // ServerNotReachableException.
        assertTrue(failure(api { throw SSLHandshakeException("bad certificate") }.item()) is SSLHandshakeException)
        // Any other failure becomes UnknownErrorException.
        assertTrue(failure(api { throw IllegalStateException("bug") }.item()) is UnknownErrorException)
    }
}
