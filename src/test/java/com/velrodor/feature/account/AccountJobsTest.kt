/*
 * Drives the whole app through its screens in Robolectric against a local server that each test
 * starts and stops. Tests check navigation destinations, the texts on screen, and what the
 * server's database holds afterwards. Helpers wrap the usual steps: view waits until a view is
 * shown, click and type act on it, goTo waits for a destination, and dialog taps a button of the
 * latest dialog. Every step waits through idleUntil, because screens and requests finish
 * asynchronously. Helpers such as signUp, notificationsAsked and signedOut prepare stored state
 * before launch opens the activity, and launch must set activity before any view helper runs.
 */
package com.velrodor.feature.account

import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.R
import com.velrodor.base.app.App
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.ui.view.progressbutton.ProgressButton
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.stubs.server.Server
import com.velrodor.stubs.server.User
import com.zhouyou.view.seekbar.SignSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Area A of the jobs: start-up, session and account, done through the app's own screens against the back end. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * This is a var because outdatedAppIsSentToThePlayStore replaces it with a server that demands
     * a newer app version; trustInJvm is called on every server the tests use.
     */
    private var server = Server().start().trustInJvm()

    @After
    fun stop() {
        // leave runs first, then the server stops, whichever server the test ended with.
        leave()
        server.stop()
    }

    private lateinit var activity: Activity

    /**
     * Returns null when the nav controller has no current destination yet.
     */
    private fun destination() = (activity as FragmentActivity).findNavController(R.id.navHostFragment).currentDestination?.id

    /**
     * Asserts after waiting, so a screen that never arrives fails the test here with both ids, if
     * idleUntil returns without its condition holding.
     */
    private fun goTo(id: Int) = idleUntil { destination() == id }.also { assertEquals(id, destination()) }

    /**
     * Waits until a view with this id exists and is shown, then looks it up again by id to return
     * it.
     */
    private fun <T : View> view(id: Int): T = idleUntil { activity.findViewById<View>(id)?.isShown == true }
        .let { activity.findViewById(id) }

    /** Taps the view [id] (a [ProgressButton] through its inner button, as a finger does). */
    private fun click(id: Int) = view<View>(id).let { (it as? ProgressButton)?.findViewById(R.id.button) ?: it }
        .performClick().also { idleUntil { true } }

    /**
     * The text goes into the TextInputLayout's inner EditText; setText notifies the field's text
     * watchers just as typing does.
     */
    private fun type(id: Int, text: String) = view<TextInputLayout>(id).editText!!.setText(text)

    /** The dialog on screen: its [button] (e.g. [DialogInterface.BUTTON_POSITIVE]) is tapped. */
    private fun dialog(button: Int) {
        // Waits until a dialog is showing, then casts it to the appcompat AlertDialog, whose
        // getButton gives its positive, negative or neutral button.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idleUntil { true }
    }

    /** The four steps of the macro wizard, as a new user fills them in (US units), ending with "Calculate"; [activityLevel] is tapped. */
    private fun calculateMacros(activityLevel: Int? = null) {
        // 5 ft 9 in and 170 lb are the 175 cm and 77 kg behind the calorie check further down.
        type(R.id.ageInputLayout, "34")
        type(R.id.heightInputLayout, "5")
        type(R.id.inchesInputLayout, "9")
        type(R.id.weightInputLayout, "170")
        click(R.id.next)
        // Without a level, the activity step keeps whatever it selects by default.
        activityLevel?.let { clickRow(R.id.activityLevelContentRecyclerView, activity.getString(it)) }
        // These three taps leave step 2, leave step 3, and press Calculate on step 4.
        repeat(3) { click(R.id.next) }
    }

    private fun fillSignUp(email: String) {
        type(R.id.firstNameInput, "Sam")
        type(R.id.emailInput, email)
        type(R.id.passwordInput, "secret1")
        type(R.id.repeatPasswordInput, "secret1")
        // Both password fields match, so sign-up passes its own checks and the request reaches the
        // server.
        click(R.id.signUp)
    }

    /** A user with an account who signed out earlier: the app opens on sign-in. */
    private fun signedOut(email: String) {
        signUp(email)
        // Clearing the stored tokens keeps the account on the server but makes the next launch
        // start signed out.
        di.instance<AuthTokensStorage>().clear()
    }

    /** A signed-in user on the More tab. */
    private fun openMore() {
        signUp("sam@example.com")
        notificationsAsked()
        activity = launch()
        // The tracker must be on screen before the view whose id is the More destination can be
        // tapped.
        goTo(R.id.macroTrackerFragment)
        click(R.id.moreFragment)
        goTo(R.id.moreFragment)
    }

    /** Taps the row of the list [listId] that shows [text]. */
    private fun clickRow(listId: Int, text: String) {
        val list = view<RecyclerView>(listId)
        // Scrolls to the last row first, so rows near the end of the list are bound, then waits
        // until the text appears among the list's shown texts.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { text in texts(list) }
        var v: View = list.allViews.first { it is TextView && it.text.toString() == text }
        // The matched TextView is often not clickable itself, so the loop climbs its parents to
        // the row's clickable container.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idleUntil { true }
    }

    /**
     * Reads the Kodein container of the running App each time, so a test reads and writes the same
     * instances the app was built with.
     */
    private val di get() = (RuntimeEnvironment.getApplication() as App).di.direct

    /** The texts the screen shows now (snackbars and dialogs included). */
    private fun shown(): List<String> = texts(activity.window.decorView) +
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    private fun assertShown(text: String) =
        idleUntil { text in shown() }.also { assertTrue("$text not in ${shown()}", text in shown()) }

    /**
     * A hidden view is skipped along with all its children; only TextViews contribute, which
     * includes buttons and edit fields since they extend TextView.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Job 2: "Get started" opens the macro wizard; the "Sign in" link opens sign-in. */
    @Test
    fun introductionLeadsToTheWizardOrSignIn() {
        activity = launch()
        // Without a stored session, the app starts on the introduction.
        goTo(R.id.introductoryFragment)
        click(R.id.getStarted)
        goTo(R.id.calculateMyMacrosFragment)
        // Back from the wizard's first step returns to the introduction.
        activity.onBackPressed()
        goTo(R.id.introductoryFragment)
        click(R.id.signIn)
        goTo(R.id.signInFragment)
    }

    /**
     * Job 3: the macro wizard's four steps lead a new user to sign-up, and what it computed, at the activity level tapped, is
     * stored on sign-up. On a tablet the activity step's content is shorter than its page, which its scroll view fills.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun wizardCalculatesTheMacrosANewUserSignsUpWith() {
        activity = launch()
        click(R.id.getStarted)
        calculateMacros(R.string.moderately_active)
        goTo(R.id.signUpFragment)
        fillSignUp("new@example.com")
        goTo(R.id.tutorialFragment)
        // The wizard's result reaches the server with the sign-up, so macros is read from the
        // server's own record of the new user.
        val macros = server.db.users.single { it.email == "new@example.com" }.macros!!
        // a woman of 34, 175 cm, 77 kg: 1532.75 kcal at rest, × 1.55 moderately active, less 10 % to lose fat
        assertEquals(macros.toString(), 1532.75 * 1.55 * 0.9, macros.getValue("calories"), 0.5)
        // Net carbs must be exactly 25, with no tolerance.
        assertEquals(25.0, macros.getValue("net_carbs"), 0.0)
    }

    /** Job 3: the wizard stops on missing measurements and on low-carb percentages that don't add up to 100. */
    @Test
    fun wizardRejectsMissingMeasurementsAndLowCarbSlidersNotTotalling100() {
        activity = launch()
        click(R.id.getStarted)
        // Next on the empty first step stays on step 1 and shows the validation snackbar.
        click(R.id.next)
        assertShown(activity.getString(R.string.error_validations_snackbar))
        assertEquals(activity.getString(R.string.step_number, "1", "4"), view<TextView>(R.id.stepper).text.toString())
        type(R.id.ageInputLayout, "34")
        // The inches field is left empty, yet two taps still reach step 3, so that field is not
        // required.
        type(R.id.heightInputLayout, "5")
        type(R.id.weightInputLayout, "170")
        repeat(2) { click(R.id.next) }
        // The diet switch's right button selects the option whose percentage sliders appear below
        // it.
        view<View>(R.id.dietTypeButtonSwitch).findViewById<View>(R.id.rightButton).performClick()
        idleUntil { true }
        val fat = view<SignSeekBar>(R.id.fatPercentSlider)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the right end of the fat slider move it to its far end, so the
            // percentages no longer total 100.
            fat.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fat.width.toFloat(), 1f, 0))
        }
        click(R.id.next)
        assertShown(activity.getString(R.string.diet_type_sliders_values_error))
        // The wizard stays on step 3 of 4.
        assertEquals(activity.getString(R.string.step_number, "3", "4"), view<TextView>(R.id.stepper).text.toString())
    }

    /** Job 4: a returning user's "Sign up" on sign-in creates the account and ends on the what's-new screen. */
    @Test
    fun signUpFromSignInCreatesTheAccount() {
        // The account exists but no tokens are stored, so launch lands on sign-in.
        signedOut("old@example.com")
        activity = launch()
        goTo(R.id.signInFragment)
        click(R.id.signUp)
        goTo(R.id.signUpFragment)
        fillSignUp("second@example.com")
        // Without the wizard before it, this sign-up ends on what's-new instead of the tutorial.
        goTo(R.id.whatsNewFragment)
        assertEquals("Sam", server.db.users.single { it.email == "second@example.com" }.first)
    }

    /** Job 4: an e-mail that already has an account (403) offers sign-in with that e-mail filled in. */
    @Test
    fun signUpWithATakenEmailOffersSignInWithItFilledIn() {
        // Puts an account straight into the server's database, with the password hashed the way
        // the server stores it.
        server.db.users += User(server.db.next(), "old@example.com", server.db.hash("secret1"), "Sam")
        activity = launch()
        click(R.id.getStarted)
        calculateMacros()
        fillSignUp("old@example.com")
        assertShown(activity.getString(R.string.you_already_have_an_account))
        dialog(DialogInterface.BUTTON_POSITIVE)
        goTo(R.id.signInFragment)
        // The sign-in form comes up with the rejected e-mail already filled in.
        assertEquals("old@example.com", view<TextInputLayout>(R.id.emailInput).editText!!.text.toString())
    }

    /** Job 5: signing in with e-mail and password takes a free user with macros to the choice of app version. */
    @Test
    fun signInTakesAFreeUserToTheVersionChoice() {
        signedOut("old@example.com")
        activity = launch()
        // The spaces around the e-mail must not stop the sign-in.
        type(R.id.emailInput, " old@example.com ")
        type(R.id.passwordInput, "secret1")
        click(R.id.signInLogin)
        goTo(R.id.selectAppVersionFragment)
    }

    /** Job 5: a wrong password (401) is shown in a dialog and the user stays on sign-in. */
    @Test
    fun signInWithAWrongPasswordShowsTheDialog() {
        signedOut("old@example.com")
        activity = launch()
        type(R.id.emailInput, "old@example.com")
        type(R.id.passwordInput, "wrong-one")
        click(R.id.signInLogin)
        assertShown("These credentials do not match our records.")
        // A failed sign-in leaves the user on sign-in, with no navigation.
        assertEquals(R.id.signInFragment, destination())
    }

    /** Job 5: "Forgot password?" opens the site's lost-password page in the browser. */
    @Test
    fun forgotPasswordOpensTheLostPasswordPage() {
        signedOut("old@example.com")
        activity = launch()
        click(R.id.forgotPassword)
        // The next started activity is the browser intent, and its data string is the page's
        // address.
        assertEquals("https://www.cookbook.example/memberlostpassword/", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Job 6: the tutorial's four pages, then "Next" once more leads a new user to the choice of app version. */
    @Test
    fun tutorialPagesThroughToTheVersionChoice() {
        activity = launch()
        click(R.id.getStarted)
        calculateMacros()
        fillSignUp("new@example.com")
        goTo(R.id.tutorialFragment)
        // Three taps move from page 0 to page 3, the last of the four; the fourth tap then leaves
        // the tutorial.
        repeat(3) { click(R.id.nextButton) }
        assertEquals(3, view<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem)
        click(R.id.nextButton)
        goTo(R.id.selectAppVersionFragment)
    }

    /** Job 7: "Free version" takes a user whose notifications are on straight to the tracker. */
    @Test
    fun freeVersionOpensTheTracker() {
        signedOut("old@example.com")
        activity = launch()
        type(R.id.emailInput, "old@example.com")
        type(R.id.passwordInput, "secret1")
        click(R.id.signInLogin)
        goTo(R.id.selectAppVersionFragment)
        click(R.id.freeVersion)
        goTo(R.id.macroTrackerFragment)
    }

    /** Job 8: a user without macros is sent from the tracker to what's-new, whose "Calculate" saves the wizard's macros. */
    @Test
    fun whatsNewCalculateSavesTheMacros() {
        signUp("sam@example.com")
        notificationsAsked()
        // Removing the stored macros on the server makes the tracker send the user on to
        // what's-new at launch.
        server.db.users.single().macros = null
        activity = launch()
        goTo(R.id.whatsNewFragment)
        // R.id.button is the what's-new screen's Calculate button.
        click(R.id.button)
        goTo(R.id.calculateMyMacrosFragment)
        calculateMacros()
        // Here Calculate saves the macros to the signed-in account and then shows the tutorial.
        goTo(R.id.tutorialFragment)
        assertEquals(25.0, server.db.users.single().macros!!.getValue("net_carbs"), 0.0)
    }

    /** Job 8: news still due opens the one-time what's-new from the tracker, once; "Try it now" returns to the tracker. */
    @Test
    fun oneTimeWhatsNewOpensFromTheTrackerOnce() {
        signUp("sam@example.com")
        notificationsAsked()
        // Setting recipeCustomization marks that news as still due before the app opens.
        di.instance<AppPreferences>().recipeCustomization = true
        activity = launch()
        goTo(R.id.whatsNewOneTimeFragment)
        click(R.id.tryItNow)
        goTo(R.id.macroTrackerFragment)
        // The flag is cleared once the screen has been shown, so the one-time screen won't open
        // again.
        assertEquals(false, di.instance<AppPreferences>().recipeCustomization)
    }

    /** Job 9: a back end that no longer serves this app version (466) shows the update dialog, which opens the Play Store. */
    @Test
    fun outdatedAppIsSentToThePlayStore() {
        server.stop()
        // The server is replaced before launch, so the first request the app sends already meets
        // the version check.
        server = Server(minAppVersion = "99.0").start().trustInJvm()
        activity = launch()
        click(R.id.signIn)
        type(R.id.emailInput, "old@example.com")
        type(R.id.passwordInput, "secret1")
        click(R.id.signInLogin)
        assertShown("This version of the app is no longer supported. Please update it.")
        dialog(DialogInterface.BUTTON_POSITIVE)
        // The update button opens a market link for the app's package id.
        assertEquals("market://details?id=com.velrodor.easyketoapp", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Job 10: "Log out" on More ends the session on the back end and in the app, which returns to sign-in. */
    @Test
    fun logOutEndsTheSession() {
        openMore()
        clickRow(R.id.recyclerViewMoreFragment, activity.getString(R.string.tools_logout))
        goTo(R.id.signInFragment)
        // Every token the server issued must be revoked, not only the current one.
        assertTrue(server.db.tokens.values.all { it.revoked })
        // The app's token storage must no longer hold an access token.
        assertEquals(false, di.instance<AuthTokensStorage>().accessTokenExists)
    }

    /** Job 11: the profile's pen opens the editor; saving sends the new names (PUT me) and returns to More. */
    @Test
    fun editProfileSavesTheNames() {
        openMore()
        click(R.id.pen)
        goTo(R.id.updateProfileFragment)
        type(R.id.firstName, "Samuel")
        type(R.id.lastName, "Keto")
        // Saving is done through the toolbar's right icon, not a button in the form.
        view<View>(R.id.toolbar).findViewById<View>(R.id.rightIcon).performClick()
        goTo(R.id.moreFragment)
        val user = server.db.users.single()
        assertEquals("Samuel Keto", "${user.first} ${user.last}")
        // The More screen shows the new full name once the editor returns to it.
        assertShown("Samuel Keto")
    }

    /** Job 12: feedback, the confirming tick and the password delete the account (DELETE me); "OK" signs the user out. */
    @Test
    fun deleteAccountWithThePassword() {
        openMore()
        click(R.id.pen)
        click(R.id.deleteAccount)
        goTo(R.id.accountDeletionFeedbackFragment)
        // A plain EditText here, so the text is set on it directly instead of through type.
        view<EditText>(R.id.detailsInput).setText("Done with keto")
        click(R.id.sendFeedbackButton)
        goTo(R.id.accountDeletionFragment)
        click(R.id.checkbox)
        click(R.id.deleteButton)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The password dialog holds exactly one EditText, which gets the password before its
        // positive button is tapped.
        ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<EditText>()
            .single().setText("secret1")
        dialog(DialogInterface.BUTTON_POSITIVE)
        goTo(R.id.accountDeletionConfirmationFragment)
        assertTrue(server.db.users.isEmpty())
        // The server records the deleted e-mail together with the feedback text from the first
        // step.
        assertEquals(listOf("sam@example.com" to "Done with keto"), server.db.deletions)
        click(R.id.okButton)
        // OK ends the session, and the app returns to sign-in.
        goTo(R.id.signInFragment)
    }
}
