/*
 * Drives the app's More tab end to end under Robolectric against an in-process Server, checking
 * where navigation lands and what the server's database receives. Each test starts with more(),
 * which signs up, optionally subscribes, marks notifications as asked, launches the app and taps a
 * row. After that, helpers click, type and read errors by view id, and text() walks the view tree
 * to find a label. Every step that changes the screen is followed by idleUntil, so queued work and
 * network answers arrive before the assertions. Before each test, BillingClient.clearTestPurchases
 * runs, and after it the activity is left before the server stops.
 */
package com.velrodor.feature.support

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.R
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream

/** Support (jobs 68–70) and managing a plan (job 65), reached from the More tab. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {

    /**
     * Started when the test instance is built, so it is running before more() signs up. JUnit
     * makes a new instance per test, so each test gets its own server and database.
     */
    private val server = Server().start().trustInJvm()

    @Before
    fun unpaid() = BillingClient.clearTestPurchases()

    @After
    fun stop() {
        // The activity goes first, so answers still arriving after the test reach no screen; only
        // then does the server stop.
        leave()
        server.stop()
    }

    private lateinit var activity: FragmentActivity

    /**
     * idleUntil { false } never returns early, so every click is followed by all 100 idle rounds,
     * letting navigation and network answers settle.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idleUntil { false } }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    private fun type(id: Int, text: String) = activity.findViewById<TextInputLayout>(id).editText!!.setText(text)

    private fun error(id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Depth-first search from the window's root for the first TextView whose whole text equals
     * text. It returns null when none matches, so a partial label never counts.
     */
    private fun text(text: String, root: View = activity.window.decorView): View? =
        if (root is TextView && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(text, g.getChildAt(it)) } }

    /** Opens the More tab as a user on [plan] and taps its row [row], scrolling the list to it. */
    private fun more(plan: String?, row: String) {
        // The order matters: the user must exist before subscribe confirms a plan for them, and
        // notificationsAsked must run before launch so the app opens straight on the tracker.
        signUp("sam@example.com")
        plan?.let { subscribe(it) }
        notificationsAsked()
        // activity is lateinit, so click, type, error and text may only be used after this
        // assignment.
        activity = launch() as FragmentActivity
        idleUntil { false }
        click(R.id.moreFragment)
        tap(row, R.id.recyclerViewMoreFragment)
    }

    /** Scrolls the list [listId] until [row] shows, and taps it. */
    private fun tap(row: String, listId: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        // Waits for more than one item, so the search does not run against an empty or half-filled
        // list.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // Up to 20 half-height scrolls, each followed by a full idle, bring an off-screen row into
        // the view tree. Once the row is found the check fails each round and no more scrolling
        // happens.
        repeat(20) { if (text(row) == null) { list.scrollBy(0, list.height / 2); idleUntil { false } } }
        // The failure names the current destination, which shows which screen was open when the
        // row was missing.
        var v = text(row) ?: error("no \"$row\" on ${activity.findNavController(R.id.navHostFragment).currentDestination}")
        // The matched TextView is usually a child of the clickable row, so the walk climbs parents
        // until one handles clicks.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idleUntil { false }
    }

    /** Job 70: More → App help opens the help centre in the web view. */
    @Test
    fun helpCentre() {
        // A null plan skips subscribe, so this user has no paid plan.
        more(null, "App help")
        assertEquals(R.id.supportWebViewFragment, destination())
        // lastLoadedUrl is the shadow's record of the last loadUrl call, so this checks the URL
        // the fragment asked for without any page loading.
        assertEquals("https://support.cookbook.example/portal/en/kb/cookbook", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** Job 68: from the help centre, "contact us" opens the form; a wrong or missing field stops it, a full one is sent with a picked screenshot; OK returns to the help centre. */
    @Test
    fun contactSupport() {
        more(null, "App help")
        click(R.id.contactUsTv)
        assertEquals(R.id.supportFragment, destination())
        // Only a malformed email is typed and subject and details stay empty, so one submit should
        // show both kinds of error.
        type(R.id.emailInput, "sam@")
        click(R.id.bottomButton)
        assertEquals(R.id.supportFragment, destination())
        // The expected errors follow the order of the input ids below; null means the name field
        // has no error.
        assertEquals(listOf(null, "Enter a valid email address", "This field is required", "This field is required"),
            listOf(R.id.nameInput, R.id.emailInput, R.id.subjectInput, R.id.detailsInput).map { error(it) }) // the name comes filled in
        // Nothing may reach the server while the form has errors.
        assertEquals(emptyList<Any>(), server.db.support)
        type(R.id.emailInput, "sam@example.com")
        type(R.id.subjectInput, "Sync")
        type(R.id.detailsInput, "My tracker does not sync.")
        // The URI only serves as a key: the shadow content resolver below answers both the
        // display-name query and the stream opened for it.
        val shot = Uri.parse("content://com.android.providers.media.documents/document/image%3A1000")
        shadowOf(activity.contentResolver).run {
            // A one-row cursor with a DISPLAY_NAME column gives the attachment its file name.
            setCursor(shot, RoboCursor().apply { setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf("shot.png"))) })
            // A real 40 by 80 PNG is encoded in memory, so the app can decode the picked image.
            registerInputStream(shot, ByteArrayOutputStream().also { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray().inputStream())
        }
        val screenshots = activity.findViewById<RecyclerView>(R.id.recyclerView)
        screenshots.getChildAt(0).performClick() // the add placeholder opens the photo picker, which returns the picture
        idleUntil { false }
        // The intent the app started is answered with RESULT_OK and the URI as data, as if the
        // picker returned that image.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(shot))
        // Two items means the add placeholder plus the one attached screenshot.
        idleUntil { screenshots.adapter!!.itemCount == 2 }
        assertEquals(2, screenshots.adapter!!.itemCount)
        click(R.id.bottomButton)
        idleUntil { destination() == R.id.supportConfirmationFragment }
        assertEquals(R.id.supportConfirmationFragment, destination())
        // single() also asserts that exactly one request reached the server.
        val sent = server.db.support.single().fields
        // The name comes from sign-up and the email is the retyped one; the platform field is
        // added by the app, not typed.
        assertEquals(listOf("Sam", "sam@example.com", "Sync", "My tracker does not sync.", "Android"),
            listOf("contact_name", "email", "subject", "issue_details", "platform").map { sent[it] })
        assertEquals(1, server.db.support.single().screenshots.size)
        click(R.id.okButton)
        assertEquals(R.id.supportWebViewFragment, destination()) // not back on the sent form
    }

    /** The confirmations of Play purchases the app has sent to the back end, as its network log shows them. */
    private fun confirmations() = ShadowLog.getLogsForTag("NetworkLogger").count { it.msg.startsWith("--> POST") && it.msg.endsWith("/subscription/google-play") }

    /**
     * Job 65: a Plus user's plan is shown under Manage subscription; tapping a Premium plan upgrades it through Play, which
     * the back end confirms once, and the banner shows the new plan.
     */
    @Test
    fun manageSubscriptionUpgrades() {
        more("plus", "Manage subscription")
        assertEquals(R.id.manageSubscriptionFragment, destination())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Plus - Monthly", activity.findViewById<TextView>(R.id.nameAndPeriod).text.toString())
        // Counted before the purchase, so only confirmations sent from now on are compared, not
        // earlier POSTs from set-up.
        val sent = confirmations()
        // The token is armed before the tap that starts the purchase flow.
        BillingClient.armTestPurchase("token-3")
        tap("Premium - Monthly", R.id.recyclerView)
        // Two subscriptions: the Plus one from subscribe and the Premium one from the upgrade.
        idleUntil { server.db.users.single().subs.size == 2 }
        assertEquals("com.velrodor.easyketoapp.subscription.premium.monthly", server.db.users.single().subs.last().product)
        // The plan banner is at the top of the list, so it is scrolled back into view after
        // tapping a row further down.
        list.scrollToPosition(0)
        idleUntil { activity.findViewById<TextView>(R.id.nameAndPeriod).text.toString() == "Premium - Monthly" }
        assertEquals("Premium - Monthly", activity.findViewById<TextView>(R.id.nameAndPeriod).text.toString())
        // Exactly one more confirmation, so the upgrade is confirmed to the back end once, not
        // twice.
        assertEquals(sent + 1, confirmations())
        tap("Compare plans", R.id.recyclerView)
        assertEquals(R.id.chooseSubscriptionFragment, destination())
    }

    /** Job 69: a Premium user's contact form, from Manage subscription, is sent with its request type and details; OK returns to Manage subscription. */
    @Test
    fun premiumContactForm() {
        // A premium plan is set up here because this test uses the Contact form row under Manage
        // subscription.
        more("premium", "Manage subscription")
        tap("Contact form", R.id.recyclerView)
        assertEquals(R.id.contactFormFragment, destination())
        type(R.id.detailsInput, "Please move my plan to family.")
        // Only the details are typed; the request type keeps its default, which the server records
        // as "General question".
        click(R.id.openHelpRequest)
        idleUntil { destination() == R.id.supportConfirmationFragment }
        assertEquals(R.id.supportConfirmationFragment, destination())
        val sent = server.db.support.single().fields
        // The expected values follow the key order below; the email is the sign-up one, since the
        // form never asked for it.
        assertEquals(listOf("General question", "Please move my plan to family.", "sam@example.com"),
            listOf("your_request", "more_details", "email").map { sent[it] })
        click(R.id.okButton)
        assertEquals(R.id.manageSubscriptionFragment, destination()) // not back on the sent form
    }
}
