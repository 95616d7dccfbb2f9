package com.velrodor.feature.mymacros

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.R
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.stubs.server.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My macros (job 23) as a signed-in user reaches them from More, against the replacement back end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MyMacrosJobsTest {

    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    private fun FragmentActivity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it.trim() }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** A tap on the text [text]: the nearest clickable view holding it is clicked. */
    private fun FragmentActivity.click(text: String) {
        var v: View = ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun FragmentActivity.myMacros() {
        idleUntil { destination() == R.id.macroTrackerFragment }
        findViewById<View>(R.id.moreFragment).performClick()
        idleUntil { "My macros" in texts() }
        click("My macros")
        idleUntil { "Enter manually" in texts() }
    }

    /** The user types [value] into the nutrient editor [id] of the manual entry screen. */
    private fun FragmentActivity.type(id: Int, value: String) =
        findViewById<View>(id).findViewById<TextInputLayout>(R.id.input).editText!!.setText(value)

    /**
     * Job 23: My macros shows the stored targets (calories 1800 while the grams make 1700 kcal: the "look wrong" card); the
     * user enters 1700 manually and the targets are stored, the chart taking the card's place; the help beam opens the help.
     */
    @Test
    fun viewAndEnterMyMacrosManually() {
        signUp("sam@example.com")
        notificationsAsked()
        val activity = launch() as FragmentActivity
        activity.myMacros()
        assertTrue(activity.texts().containsAll(listOf("1800", "20 g", "140 g", "90 g", "Your macros look wrong. Please check the values you entered.")))
        activity.findViewById<View>(R.id.manuallyEnter).performClick()
        idleUntil { activity.destination() == R.id.myMacrosEnterManuallyFragment }
        activity.type(R.id.calories, "1700")
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { activity.destination() == R.id.myMacrosFragment && "1700" in activity.texts() }
        assertEquals(mapOf("calories" to 1700.0, "fat" to 140.0, "net_carbs" to 20.0, "protein" to 90.0), server.db.users.single().macros)
        assertTrue(activity.findViewById<View>(R.id.pieChart) != null && "You should now" !in activity.texts())
        activity.findViewById<View>(R.id.bottomBeamLayout).performClick()
        idleUntil { activity.destination() == R.id.macrosHelpFragment && "What are macros?" in activity.texts() }
        assertTrue("What are macros?" in activity.texts())
    }

    /** Job 23: a user whose macros are not set yet is told so on My macros, not that the macros look wrong. */
    @Test
    fun myMacrosNotSetYetSaysSo() {
        signUp("sam@example.com")
        notificationsAsked()
        val activity = launch() as FragmentActivity
        idleUntil { activity.destination() == R.id.macroTrackerFragment }
        server.db.users.single().macros = null
        activity.myMacros()
        assertTrue(activity.texts().toString(), "You have not set your macros yet" in activity.texts())
    }

    /** Job 23: a 0 among the entered values stays on the screen with "Values cannot be empty"; nothing is sent. */
    @Test
    fun aZeroValueIsRefused() {
        signUp("sam@example.com")
        notificationsAsked()
        val activity = launch() as FragmentActivity
        activity.myMacros()
        activity.findViewById<View>(R.id.manuallyEnter).performClick()
        idleUntil { activity.destination() == R.id.myMacrosEnterManuallyFragment }
        activity.type(R.id.fat, "0")
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { "Values cannot be empty" in activity.texts() }
        assertTrue("Values cannot be empty" in activity.texts())
        assertEquals(R.id.myMacrosEnterManuallyFragment, activity.destination())
        assertEquals(140.0, server.db.users.single().macros!!["fat"])
    }
}
