/*
 * Drives MainActivity under Robolectric against a Server built for each test. It checks three
 * things: that the meal plan type follows the back end and can be switched, that the review
 * request comes on the right launch, and that the food details heart adds and removes favourites.
 * Each test seeds the sign-up state through the start helpers, launches, and waits with idleUntil
 * for a destination or a server state before asserting on views and on server.db. The private
 * helpers find a view by its exact shown text with a depth-first walk, then climb to a clickable
 * ancestor to tap it as a finger would.
 */
package com.velrodor.feature.more

import android.content.DialogInterface
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.startup.InitializationProvider
import com.polyak.iconswitch.IconSwitch
import com.velrodor.R
import com.velrodor.base.app.App
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.ui.view.favouritebutton.FavouriteButton
import com.velrodor.feature.main.MainActivity
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.joda.time.DateTime
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Plan type, review prompt and favourites (area J). */
@RunWith(RobolectricTestRunner::class)
class MiscJobsTest {

    /**
     * JUnit builds a new instance for every test, so every test gets its own started server; the
     * value the chain returns is the one stopped in stop.
     */
    private val server = Server().start().trustInJvm()

    /**
     * Runs after each test, passed or failed, so the next test's freshly built Server is the only
     * one running.
     */
    @After
    fun stop() {
        leave()
        server.stop()
    }

    /**
     * A getter, so each read takes the running application's current Kodein container; instances
     * fetched through it come from the same graph the app uses.
     */
    private val di get() = (RuntimeEnvironment.getApplication() as App).di.direct

    /**
     * Null while the NavController has no current destination; a comparison with an R.id then
     * fails and the caller's wait goes on.
     */
    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    /**
     * Subscribes only when plan is non-null, so null leaves a free user. The notification prompt
     * is marked as asked so that launch does not stop on the permission screen, and the method
     * returns only once the macro tracker is the current destination.
     */
    private fun user(plan: String?): FragmentActivity {
        signUp("sam@example.com")
        plan?.let { subscribe(it) }
        notificationsAsked()
        val activity = launch() as FragmentActivity
        idleUntil { activity.destination() == R.id.macroTrackerFragment }
        return activity
    }

    /**
     * Depth-first, children in index order: the view itself if it is a TextView showing exactly
     * text, otherwise the first match below it. Leaves that are not TextViews give null. Example:
     * a row holding an icon and a TextView "Foods" yields that TextView for "Foods".
     */
    private fun View.withText(text: String): View? =
        if ((this as? TextView)?.text?.toString() == text) this
        else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /** Taps the row that shows [text], as a finger on its label does. */
    private fun FragmentActivity.tap(text: String) {
        // Waits until the label exists and is shown, meaning it and all its ancestors are visible
        // and attached, since rows appear only after their screen has loaded.
        idleUntil { window.decorView.withText(text)?.isShown == true }
        var view = window.decorView.withText(text)!!
        // Labels are seldom clickable themselves, so the walk goes up to the first clickable
        // ancestor. With none, the cast fails at the decor view, whose parent is not a View.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Job 73: the plan type GET me names when the user comes back to the app is the meal plan's; switching it (confirmed)
     * is kept and asked of the back end.
     */
    @Test
    fun planTypeSwitchIsRestoredAndKept() {
        // Set up by hand rather than through user(), because the activity controller must be kept
        // to pause and resume the same activity later.
        signUp("sam@example.com")
        subscribe("premium")
        notificationsAsked()
        val context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID and the AndroidX Startup provider, under the package's
        // androidx-startup authority, are put in place before the activity is built, so the app
        // finds both when it starts.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c0e1b7d3a46")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = app.get()
        idleUntil { activity.destination() == R.id.macroTrackerFragment }
        // The switch is looked up anew on every call rather than held, so each check sees the view
        // currently in the layout.
        activity.findViewById<View>(R.id.mealPlanFragment).performClick()
        val switch = { activity.findViewById<IconSwitch>(R.id.mealPlanTypeIconSwitch) }
        // The condition never holds, so this step lasts as long as idleUntil's wait allows,
        // letting pending work run before the switch is read.
        idleUntil { false }
        // With the premium subscription and nothing changed on the server yet, the switch starts
        // on RIGHT, the side the end of the test ties to FAMILY_MEAL.
        assertEquals(IconSwitch.Checked.RIGHT, switch().checked)
        // Only the server record changes here; the pause and resume of the same controller play
        // the user leaving and coming back, after which both the switch (LEFT) and the stored type
        // must follow it.
        server.db.users.single().planType = "individual-meal"
        app.pause().resume()
        idleUntil { switch().checked == IconSwitch.Checked.LEFT }
        assertEquals(PlanType.INDIVIDUAL_MEAL, di.instance<SelectedPlanTypeStorage>().selectedPlanType)
        // One ACTION_UP event at (1, 1), with down time and event time 0, toggles the switch; the
        // switch then asks for confirmation in a dialog instead of changing at once.
        switch().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button sends the change, so the wait is on the server's record. Afterwards
        // the server, the app's storage and the switch must all agree on family-meal and RIGHT.
        idleUntil { server.db.users.single().planType == "family-meal" }
        assertEquals("family-meal", server.db.users.single().planType)
        assertEquals(PlanType.FAMILY_MEAL, di.instance<SelectedPlanTypeStorage>().selectedPlanType)
        assertEquals(IconSwitch.Checked.RIGHT, switch().checked)
    }

    /**
     * Job 75: ten days after the first open, the tenth launch's tracker runs the review flow; the ninth's does not, nor
     * does a later one of the same app version, even 60 days on.
     */
    @Test
    fun reviewFlowRunsOnTheTenthLaunch() {
        // Preferences are written before any launch: 8 launches so far and a first open ten days
        // back. The launch inside user() therefore counts as the ninth and must store no review
        // request date.
        val prefs = di.instance<AppPreferences>()
        prefs.appLaunches = 8
        prefs.firstOpenDate = DateTime.now().minusDays(10).toString("yyyy-MM-dd")
        // finish ends the ninth launch's activity, so the next activity built counts as a fresh
        // launch.
        user(null).finish()
        idleUntil { false }
        assertNull(prefs.lastReviewRequestDate)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wait ends only once the tracker shows and a request date has been stored.
        idleUntil { again.destination() == R.id.macroTrackerFragment && prefs.lastReviewRequestDate != null }
        // The count went 8 → 9 → 10 across the two launches, and the stored date uses the same
        // yyyy-MM-dd form the test writes.
        assertEquals(10, prefs.appLaunches)
        assertEquals(DateTime.now().toString("yyyy-MM-dd"), prefs.lastReviewRequestDate)
        again.finish()
        // The last request is moved 61 days back. A further launch with the same app version must
        // leave it unchanged, so the date still equals longAgo afterwards.
        val longAgo = DateTime.now().minusDays(61).toString("yyyy-MM-dd")
        prefs.lastReviewRequestDate = longAgo
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { false }
        assertEquals(longAgo, prefs.lastReviewRequestDate)
    }

    /** Opens String cheese's details the way a user does: Recipes tab, Foods, Dairy, the row's name. */
    private fun openFood(plan: String?): Pair<FragmentActivity, () -> FavouriteButton> {
        // Each tap waits for its own label, so each screen's loading is awaited before the next
        // row is tapped.
        val activity = user(plan)
        activity.findViewById<View>(R.id.recipesFragment).performClick()
        activity.tap("Foods")
        activity.tap("Dairy")
        activity.tap("String cheese")
        // A lambda so every read finds the current FavouriteButton; it can be null before the
        // details are laid out, hence the ?. in the wait.
        val heart = { activity.findViewById<FavouriteButton>(R.id.favouriteButton) }
        idleUntil { heart()?.isShown == true }
        return activity to heart
    }

    /**
     * Read from the server at each access: the ids of the meals the single user has favourited.
     */
    private val favourites get() = server.db.users.single().favourites

    /** Job 79: a Plus user's heart on a food's details saves it as a favourite; a second tap removes it. */
    @Test
    fun heartSavesAndRemovesAFavourite() {
        val (_, heart) = openFood("plus")
        // The click goes to the button's inner icon view, not to the FavouriteButton itself.
        heart().findViewById<View>(R.id.icon).performClick()
        // Waiting for inProgress to clear as well means the request has finished before the
        // server's favourites are read. The set then holds 2001, the id of the food opened.
        idleUntil { heart().isFavourite && !heart().inProgress }
        assertTrue(heart().isFavourite)
        assertEquals(setOf(2001L), favourites)
        heart().findViewById<View>(R.id.icon).performClick()
        idleUntil { !heart().isFavourite && !heart().inProgress }
        assertFalse(heart().isFavourite)
        assertEquals(emptySet<Long>(), favourites)
    }

    /** Job 79: a favourite the back end refuses (the food is gone) rolls the heart back and says why in a snackbar. */
    @Test
    fun refusedFavouriteRollsBackWithASnackbar() {
        val (activity, heart) = openFood("plus")
        // Meal 2001 is removed on the server after its details are already on screen, so the
        // favourite request fails while the heart is still shown.
        server.db.meals.remove(2001L)
        heart().findViewById<View>(R.id.icon).performClick()
        // The text view of the Material library's Snackbar, found by its library id; null until a
        // snackbar shows.
        val snackbar = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        idleUntil { snackbar()?.isShown == true && !heart().inProgress }
        assertEquals("The meal does not exist.", snackbar().text.toString())
        // After the rollback the heart is neither a favourite nor busy, and the server holds no
        // favourite.
        assertFalse(heart().isFavourite || heart().inProgress)
        assertEquals(emptySet<Long>(), favourites)
    }

    /** Job 79: a free user's heart on the details leads to the paywall. */
    @Test
    fun freeUsersHeartLeadsToThePaywall() {
        val (activity, heart) = openFood(null)
        // For a user without a plan, the same tap goes to the subscription chooser and saves
        // nothing.
        heart().findViewById<View>(R.id.icon).performClick()
        idleUntil { activity.destination() == R.id.chooseSubscriptionFragment }
        assertEquals(R.id.chooseSubscriptionFragment, activity.destination())
    }
}
