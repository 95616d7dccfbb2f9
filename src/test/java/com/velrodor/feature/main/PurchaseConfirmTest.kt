/*
 * Runs the purchase path end to end under Robolectric. A local Server is started, and a customer
 * is created and logged in through the LoginRepository taken from the app's Kodein container. The
 * tokens are handed to AuthenticationHelper, a purchase is armed and bought from a bare Activity,
 * and only then is MainActivity launched. The order matters: the user must be logged in and the
 * purchase made before MainActivity starts, because the assertion reads the subs list of the
 * server's single user.
 */
package com.velrodor.feature.main

import android.app.Activity
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import com.velrodor.base.app.App
import com.velrodor.base.datasource.model.login.NetworkLoginRequest
import com.velrodor.base.datasource.model.signup.NetworkSignUpRequest
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.base.util.payments.AvailableSubscriptionV2
import com.velrodor.base.util.payments.SubscriptionPayments
import com.velrodor.stubs.server.Server
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A purchase armed in the billing stand-in reaches MainViewModel, which confirms it to the back end. */
@RunWith(RobolectricTestRunner::class)
class PurchaseConfirmTest {

    @Test
    fun armedPurchaseIsConfirmed() {
        val server = Server().start().trustInJvm()
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric does not start manifest content providers by itself, so the androidx-startup
        // provider is set up here before the DI container is read.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val login: LoginRepository = app.di.direct.instance()
        login.createCustomer(NetworkSignUpRequest("ana@example.com", "secret1", "Ana")).blockingGet()
        val tokens = login.login(NetworkLoginRequest("ana@example.com", "secret1")).blockingGet()
        app.di.direct.instance<AuthenticationHelper>().loggedIn(tokens)

        // Clearing first keeps purchases armed elsewhere from adding to what this test expects.
        BillingClient.clearTestPurchases()
        BillingClient.armTestPurchase("token-1")
        val buyer = Robolectric.buildActivity(Activity::class.java).setup().get()
        val product = AvailableSubscriptionV2.PLUS_MONTHLY.subscriptionId
        runBlocking { SubscriptionPayments(buyer).buySubscription(product, false, "offer") }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val subs = server.db.users.single().subs
        // Polls up to 100 times, about five seconds, draining the main looper between sleeps. Once
        // subs is non-empty, the remaining rounds do nothing. subs is fetched once, so the wait
        // only sees changes made to that same list.
        repeat(100) { if (subs.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // Exactly one subscription is expected, pairing the armed token with the product id that
        // was bought.
        assertEquals(listOf("token-1" to product), subs.map { it.token to it.product })
    }
}
