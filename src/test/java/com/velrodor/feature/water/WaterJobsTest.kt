/*
 * Drives the water section of the macro tracker under Robolectric against an in-process Server:
 * logging, editing and deleting an entry, and changing or resetting the water settings. tracker()
 * signs up, marks notifications as asked, launches, then waits until "Water" shows. texts()
 * collects the visible text, last() finds the final shown view with an id, and choosePopupEntry
 * reaches a popup list that lives in a separate window. Each action is followed by idleUntil with
 * a condition on the destination and the text, and assertions then read the server's database. The
 * 3000dp-tall screen lets the water section, after the meals, be laid out without scrolling.
 */
package com.velrodor.feature.water

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.slider.Slider
import com.shawnlin.numberpicker.NumberPicker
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

/** Water on the tracker (jobs 21–22) as a signed-in user does it, against the replacement back end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class WaterJobsTest {

    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    /**
     * Null while the nav controller has no current destination.
     */
    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    private fun FragmentActivity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    /**
     * Invisible and gone views are skipped along with their whole subtree, so hidden text never
     * matches. Blank texts are dropped and the others trimmed, so a check such as "Water 12 oz /
     * 64 oz goal" compares whole trimmed strings.
     */
    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it.trim() }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** The last view on screen with [id] (the tracker's water section comes after the meals). */
    private fun FragmentActivity.last(id: Int): View = mutableListOf<View>().also { all(window.decorView, id, it) }.last()

    /**
     * Views are collected depth-first in pre-order, so the last match is the one latest in layout
     * order. isShown also excludes views with a hidden ancestor, and last() throws when nothing
     * matches.
     */
    private fun all(v: View, id: Int, out: MutableList<View>) {
        if (v.id == id && v.isShown) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), id, out)
    }

    /** The popup list on screen (its own window): its [index]th entry chosen. */
    private fun choosePopupEntry(index: Int) {
        // WindowManagerGlobal keeps each window's root view in its private mViews list. A popup's
        // list is in its own window, not under the activity's decor view, so it is read through
        // reflection.
        @Suppress("UNCHECKED_CAST")
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        // The last window root that holds a ListView is taken, which is the most recently added
        // popup; last() throws if no popup is open.
        val list = roots.mapNotNull { (it as? ViewGroup)?.let(::listIn) }.last()
        // performItemClick runs the list's item click listener, as a tap on the row would.
        // getChildAt counts visible children, so the entry at index must be on screen.
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
    }

    /**
     * Depth-first search returning the first ListView among the descendants, or null.
     */
    private fun listIn(v: ViewGroup): ListView? = (0 until v.childCount).map { v.getChildAt(it) }
        .firstNotNullOfOrNull { it as? ListView ?: (it as? ViewGroup)?.let(::listIn) }

    private fun tracker(): FragmentActivity {
        signUp("sam@example.com")
        notificationsAsked()
        val activity = launch() as FragmentActivity
        // The tracker counts as ready once a visible text reads exactly "Water".
        idleUntil { "Water" in activity.texts() }
        return activity
    }

    /** Job 21: the user logs 12 oz of water, edits the entry to 10 oz, then deletes it from the tracker. */
    @Test
    fun logEditAndDeleteWater() {
        val activity = tracker()
        // The water section's add button shares the addMeal id with the meal sections, and it
        // comes after them, so the last shown one is taken.
        activity.last(R.id.addMeal).performClick()
        idleUntil { activity.destination() == R.id.addWaterFragment }
        activity.findViewById<EditText>(R.id.amountEditText).setText("12")
        activity.findViewById<View>(R.id.addToMacroTracker).performClick()
        // The condition waits on both the destination and the header text, so the saved amount has
        // been drawn before the server is checked.
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "Water 12 oz / 64 oz goal" in activity.texts() }
        // entry is kept and read again after the edit, so the edit is checked on the same stored
        // object.
        val entry = server.db.users.single().waters.single()
        // The amount is a Double, the container is "glass" and the date is the server's today.
        assertEquals(listOf(12.0, "glass", server.db.today()), listOf(entry.amount, entry.container, entry.date))
        // Tapping the entry's details reopens the add screen for editing.
        activity.findViewById<View>(R.id.waterDetailsLayout).performClick()
        idleUntil { activity.destination() == R.id.addWaterFragment }
        activity.findViewById<EditText>(R.id.amountEditText).setText("10")
        activity.findViewById<View>(R.id.addToMacroTracker).performClick()
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "Water 10 oz / 64 oz goal" in activity.texts() }
        // entry is the object stored before, so the edit must update it in place rather than add a
        // new one.
        assertEquals(10.0, entry.amount, 0.0)
        // last() again picks the water section's delete button over the meals' ones.
        activity.last(R.id.actionDelete).performClick()
        // After deletion the header shows 0 oz against the unchanged 64 oz goal.
        idleUntil { "Water 0 oz / 64 oz goal" in activity.texts() }
        assertTrue(server.db.users.single().waters.isEmpty())
    }

    /** Job 22: from the water header's menu the user sets an 80 oz goal, a 12 oz glass and the bottle as default, saves; then resets. */
    @Test
    fun setTheWaterGoalAndDrinkSizesThenReset() {
        val activity = tracker()
        activity.findViewById<View>(R.id.settings).performClick()
        // Index 0 is the first entry of the header's popup menu, which is expected to open water
        // settings.
        choosePopupEntry(0)
        idleUntil { activity.destination() == R.id.waterSettingsFragment && "64 oz" in activity.texts() }
        // Setting value directly runs the slider's change listeners without a touch.
        activity.findViewById<Slider>(R.id.dailyGoalSlider).value = 80f
        activity.findViewById<View>(R.id.bottleLiquidSelector).performClick()
        // capacityLayout is looked up inside the glass selector, since searching from the activity
        // could match another view with the same id first.
        activity.findViewById<View>(R.id.glassLiquidSelector).findViewById<View>(R.id.capacityLayout).performClick()
        idleUntil { activity.destination() == R.id.waterSettingsPickerFragment }
        // The picker is a dialog fragment in the nav host's child fragment manager; single()
        // asserts that exactly one is open.
        val picker = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
            .fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        picker.findViewById<NumberPicker>(R.id.picker).value = 23 // 12 oz: half-ounce steps from 0.5
        picker.findViewById<View>(R.id.doneTextView).performClick()
        idleUntil { activity.destination() == R.id.waterSettingsFragment && "12.0 oz" in activity.texts() }
        activity.findViewById<View>(R.id.saveSettingsButton).performClick()
        // This is a lambda rather than a value, so each call rereads the user's current settings
        // map.
        val water = { server.db.users.single().water }
        idleUntil { water()["goal"] == 80.0 }
        // The default is 1.0 after the bottle was selected, and the bottle's 16.9 is left
        // unchanged.
        assertEquals(mapOf("glass" to 12.0, "bottle" to 16.9, "goal" to 80.0, "default" to 1.0), water())
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "Water 0 oz / 80 oz goal" in activity.texts() }
        activity.findViewById<View>(R.id.settings).performClick()
        choosePopupEntry(0)
        idleUntil { activity.destination() == R.id.waterSettingsFragment && "80 oz" in activity.texts() }
        // Reset reaches the server on its own: the goal returns to 64 without pressing save.
        activity.findViewById<View>(R.id.resetToDefaultTextView).performClick()
        idleUntil { water()["goal"] == 64.0 && "64 oz" in activity.texts() }
        // Every value returns, including the glass to 8.0 and the default to 0.0.
        assertEquals(mapOf("glass" to 8.0, "bottle" to 16.9, "goal" to 64.0, "default" to 0.0), water())
    }

    /** Jobs 21 and 22: a 12 oz glass set from the add screen's settings is what that screen then offers and logs. */
    @Test
    fun addScreenFollowsTheGlassSizeSetFromIt() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // a finger works the screen
        val activity = tracker()
        activity.last(R.id.addMeal).performClick()
        idleUntil { activity.destination() == R.id.addWaterFragment }
        // rightIcon opens water settings from the add screen, so saving them should come back
        // here, not go to the tracker.
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { activity.destination() == R.id.waterSettingsFragment }
        activity.findViewById<View>(R.id.glassLiquidSelector).findViewById<View>(R.id.capacityLayout).performClick()
        idleUntil { activity.destination() == R.id.waterSettingsPickerFragment }
        val picker = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
            .fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        picker.findViewById<NumberPicker>(R.id.picker).value = 23 // 12 oz
        picker.findViewById<View>(R.id.doneTextView).performClick()
        idleUntil { "12.0 oz" in activity.texts() }
        activity.findViewById<View>(R.id.saveSettingsButton).performClick()
        idleUntil { activity.destination() == R.id.addWaterFragment }
        // The amount field is refilled with the new glass size, shown with one decimal.
        idleUntil { activity.findViewById<EditText>(R.id.amountEditText).text.toString() == "12.0" }
        assertEquals("12.0", activity.findViewById<EditText>(R.id.amountEditText).text.toString())
        activity.findViewById<View>(R.id.addToMacroTracker).performClick()
        // Logging goes through the server, so this waits for the stored entry rather than for the
        // screen.
        idleUntil { server.db.users.single().waters.isNotEmpty() }
        assertEquals(12.0, server.db.users.single().waters.single().amount, 0.0)
    }
}
