/*
 * Robolectric journeys through subscriptions, run against a local Server whose database records
 * what the app sends. upsellToPaywall signs a free user up, launches the app and walks from the
 * Recipes tab to the paywall, and the first test goes on from there to buy a plan. The second test
 * arms a purchase, buys it through SubscriptionPayments and runs UpdateSubscriptionWorker by hand.
 * Both tests read the stored products through subs() and the screen through destination(). The
 * helpers need activity to be set by launching the app first.
 */
package com.velrodor.feature.choosesubscription

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.velrodor.R
import com.velrodor.base.util.payments.AvailableSubscriptionV2
import com.velrodor.base.util.payments.SubscriptionPayments
import com.velrodor.base.util.worker.UpdateSubscriptionWorker
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.stubs.server.Server
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Subscription (jobs 64–67): the upsell page, the paywall's purchase and the background confirmation. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, which
     * stop() shuts down.
     */
    private val server = Server().start().trustInJvm()

    @Before
    fun unpaid() = BillingClient.clearTestPurchases()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private lateinit var activity: FragmentActivity

    /**
     * Clicks the first view with id in the activity, then idles with a condition that never holds,
     * to let the app react.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idleUntil { false } }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    /**
     * The product ids of the single user's stored subscriptions; single() fails if the back end
     * holds no user or more than one.
     */
    private fun subs() = server.db.users.single().subs.map { it.product }

    /** The view with [id] on the page the user sees (pager pages beside it are off screen). */
    private fun onScreen(id: Int, root: View = activity.window.decorView): View? =
        if (root.id == id && root.getGlobalVisibleRect(Rect())) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { onScreen(id, g.getChildAt(it)) } }

    /** Job 67: a free user's "My groups" tab is the upsell page, whose button opens the paywall. */
    private fun upsellToPaywall() {
        signUp("sam@example.com")
        notificationsAsked()
        activity = launch() as FragmentActivity
        idleUntil { false }
        click(R.id.recipesFragment)
        // getTabAt is zero-based, so index 2 is the third tab; the !! fails if the layout has
        // fewer tabs.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idleUntil { false }
        assertEquals("Create meal groups with Premium.", activity.findViewById<TextView>(R.id.description).text.toString())
        click(R.id.goPremium)
        assertEquals(R.id.chooseSubscriptionFragment, destination())
    }

    /** Jobs 67 and 64: from the upsell page, a plan tapped with no purchase made leaves the user free; a purchase is confirmed. */
    @Test
    fun upsellLeadsToAPurchaseTheBackEndConfirms() {
        upsellToPaywall()
        // The title row is tapped first, and the monthly plan is then looked up only once it is
        // visible on screen.
        onScreen(R.id.titleLayout)!!.performClick()
        idleUntil { onScreen(R.id.monthly) != null }
        val monthly = onScreen(R.id.monthly)!!
        // No purchase is armed yet, so this tap must neither store a subscription nor leave the
        // paywall.
        monthly.performClick()
        idleUntil { false }
        assertEquals(emptyList<String>(), subs())
        assertEquals(R.id.chooseSubscriptionFragment, destination())

        BillingClient.armTestPurchase("token-1")
        // The same view is tapped again now that a purchase is armed.
        monthly.performClick()
        // Both conditions are awaited together, because the store and the navigation can finish in
        // either order.
        idleUntil { subs().isNotEmpty() && destination() != R.id.chooseSubscriptionFragment }
        assertEquals(listOf("com.velrodor.easyketoapp.subscription.premium.monthly"), subs())
        assertEquals(R.id.recipesFragment, destination())
    }

    /** Job 66: the background worker confirms a purchase that Play holds and the back end has not seen. */
    @Test
    fun workerConfirmsAnUnacknowledgedPurchase() {
        signUp("sam@example.com")
        BillingClient.armTestPurchase("token-2")
        val product = AvailableSubscriptionV2.PLUS_MONTHLY.subscriptionId
        // A bare set-up Activity is enough for SubscriptionPayments. runBlocking waits for the
        // purchase before the worker runs.
        runBlocking { SubscriptionPayments(Robolectric.buildActivity(Activity::class.java).setup().get()).buySubscription(product, false, "offer") }
        // The worker gets its own single-thread background executor, which also backs its serial
        // task executor.
        val tasks = WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())
        // Run attempt and generation are both 0. The progress and foreground updaters return
        // futures that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), 0, 0, tasks.serialTaskExecutor,
            tasks, WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // doWork is called directly, without WorkManager scheduling it, and runBlocking returns
        // its Result.
        val result = runBlocking { UpdateSubscriptionWorker(RuntimeEnvironment.getApplication(), params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        // The stored subscription is awaited rather than read at once.
        idleUntil { subs().isNotEmpty() }
        assertEquals(listOf(product), subs())
    }
}
