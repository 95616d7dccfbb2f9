/*
 * Checks the More tab's entries and opening the app from a shared recipe link. Each test signs a
 * user in, launches MainActivity under Robolectric and asserts on navigation destinations and on
 * the intents the activity starts. External links are read through Robolectric's shadow of the
 * activity, where each nextStartedActivity call takes the next queued intent, so the checks must
 * follow the order of the taps. The tall screen qualifier leaves room for the whole menu, so tap
 * can find any entry by its label.
 */
package com.velrodor.feature.more

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.startup.InitializationProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.velrodor.R
import com.velrodor.feature.main.MainActivity
import com.velrodor.feature.recipedetails.parent.RecipeDetailsFragmentArgs
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More tab's entries and the links that open the app (area J). A tall screen lays the whole menu out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MoreJobsTest {

    /**
     * A new server for each test instance, stopped in stop after leave.
     */
    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    /**
     * Exact match on a TextView's text, otherwise the first match among the children in index
     * order; null when nothing matches.
     */
    private fun View.withText(text: String): View? =
        if ((this as? TextView)?.text?.toString() == text) this
        else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /** Taps the row or tile that shows [text], as a finger on its label does. */
    private fun FragmentActivity.tap(text: String) {
        idleUntil { window.decorView.withText(text)?.isShown == true }
        var view = window.decorView.withText(text)!!
        // Climbs from the label to its first clickable ancestor; without one, the cast fails at
        // the decor view.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * A null plan leaves a free user. The prompt is marked as asked so launch goes straight to the
     * tracker.
     */
    private fun user(plan: String?): FragmentActivity {
        signUp("sam@example.com")
        plan?.let { subscribe(it) }
        notificationsAsked()
        val activity = launch() as FragmentActivity
        idleUntil { activity.destination() == R.id.macroTrackerFragment }
        return activity
    }

    /** Jobs 71 and 72: a Plus user's support-group and terms entries open their links; the discounts screen names the user and opens the store. */
    @Test
    fun plusUserOpensSupportGroupAndDiscounts() {
        val activity = user("plus")
        activity.findViewById<View>(R.id.moreFragment).performClick()
        // Each external entry starts an activity for its link; the wait lets the click's work run
        // before the queued intent is read.
        activity.tap("Keto support group")
        idleUntil { false }
        // nextStartedActivity removes the intent it returns, so the following check sees the terms
        // link and not this one.
        assertEquals("https://www.facebook.com/groups/example-group/", shadowOf(activity).nextStartedActivity.dataString)
        activity.tap("Terms and conditions")
        idleUntil { false }
        assertEquals("https://www.recipes-app.example/about/terms-disclosures/", shadowOf(activity).nextStartedActivity.dataString)
        activity.tap("Keto ingredient discounts")
        idleUntil { activity.destination() == R.id.ketoIngredientDiscountsFragment }
        // The discounts screen must name the signed-in user's address in its description.
        assertTrue(activity.findViewById<TextView>(R.id.description).text.contains("sam@example.com"))
        activity.findViewById<View>(R.id.goToButton).performClick()
        idleUntil { false }
        assertEquals("https://www.ketostore.example/", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Job 71: a free user's "Manage subscription" leads to the paywall. */
    @Test
    fun freeUserManagingSubscriptionSeesThePaywall() {
        val activity = user(null)
        activity.findViewById<View>(R.id.moreFragment).performClick()
        activity.tap("Manage subscription")
        idleUntil { activity.destination() == R.id.chooseSubscriptionFragment }
        assertEquals(R.id.chooseSubscriptionFragment, activity.destination())
    }

    /** Jobs 77 and 76: a shared-recipe link opens the recipe's details for a Premium user, whose share icon sends the link on. */
    @Test
    fun sharedRecipeLinkOpensTheRecipe() {
        // Built by hand, not through user(), so the activity can start from a VIEW intent that
        // carries the shared link.
        signUp("sam@example.com")
        subscribe("premium")
        notificationsAsked()
        val context = RuntimeEnvironment.getApplication()
        // As in the plan type test, a fixed ANDROID_ID and the AndroidX Startup provider are set
        // up before the activity is built.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c0e1b7d3a46")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cookingbrand.example/share?recipe_id=3002"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idleUntil { activity.destination() == R.id.recipeDetailsFragment }
        // The recipe id must reach the details screen as its navigation argument, read back from
        // the current back stack entry: 3002 from the link's recipe_id.
        val entry = activity.findNavController(R.id.navHostFragment).currentBackStackEntry!!
        assertEquals(3002L, RecipeDetailsFragmentArgs.fromBundle(entry.arguments!!).recipeDetailsArgs.recipeId)
        val share = { activity.findViewById<View>(R.id.secondRightIcon) }
        idleUntil { share()?.isShown == true }
        share().performClick()
        idleUntil { false }
        // Sharing starts a chooser, whose EXTRA_INTENT holds the ACTION_SEND intent. Its text has
        // to begin with the share link; more text may follow it.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://www.cookingbrand.example/share?recipe_id=3002"))
    }
}
