package com.velrodor.feature.macrotracker

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.R
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.relaunch
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Item
import com.velrodor.stubs.server.Meal
import com.velrodor.stubs.server.Scale
import com.velrodor.stubs.server.Server
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The macro tracker's jobs (13–19) as a signed-in user does them, against the replacement back end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MacroTrackerJobsTest {

    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private val today get() = server.db.today()

    /** Logs meal [meal] (a seed id) to [mealType] of [date] on the back end, as another device of the user would have. */
    private fun logged(meal: Long, mealType: String = "breakfast", date: LocalDate = today) =
        server.db.add(server.db.users.single(), false, "family-meal", date, mealType, meal, Scale())

    private fun FragmentActivity.destination() = findNavController(R.id.navHostFragment).currentDestination?.id

    private fun View.findViewsWithText(t: String) = ArrayList<View>().also { findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }

    private fun FragmentActivity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it.trim() }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** A user signed up (with [plan] bought) and [setUp] done on the back end opens the app on the tracker, showing [shown]. */
    private fun tracker(shown: String, plan: String? = null, setUp: () -> Unit = {}): FragmentActivity {
        signUp("sam@example.com")
        plan?.let(::subscribe)
        setUp()
        notificationsAsked()
        val activity = launch() as FragmentActivity
        idleUntil { shown in activity.texts() }
        return activity
    }

    /** Job 13: the day's logged items and totals show, the previous day shows its own log, and tomorrow picked in the calendar reads "Tomorrow". */
    @Test
    fun seeTheDayAndChangeIt() {
        val activity = tracker("Egg") { logged(1001); logged(1002, "lunch", today.minusDays(1)) }
        assertTrue(activity.texts().containsAll(listOf("Today", "Calories 143 / 1800 limit", "Protein 13 g / 90 g goal")))
        activity.findViewById<View>(R.id.leftArrow).performClick()
        idleUntil { "Bacon" in activity.texts() }
        val day = activity.texts()
        assertTrue(day.containsAll(listOf("Yesterday", "Calories 541 / 1800 limit")) && "Egg" !in day)
        activity.findViewById<View>(R.id.calendar).performClick()
        activity.typeDate(today.plusDays(1))
        idleUntil { "Bacon" !in activity.texts() }
        assertTrue("Tomorrow" in activity.texts())
    }

    private fun FragmentActivity.click(text: String) = (window.decorView.findViewsWithText(text).first().parent as View).performClick()

    /** Job 14: "Add meal" on Breakfast, a food's "+" in a Foods category: it is logged; the snackbar's Undo takes it back. */
    @Test
    fun logAFoodToAMealAndUndo() {
        val activity = tracker("Add meal")
        activity.findViewById<View>(R.id.addMealCard).performClick()
        idleUntil { "Dairy" in activity.texts() }
        activity.click("Dairy")
        idleUntil { "String cheese" in activity.texts() }
        activity.findViewById<View>(R.id.addIcon).performClick()
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "String cheese" in activity.texts() }
        val item = server.db.items.single { !it.plan }
        assertEquals(listOf("breakfast", today, 2001L), listOf(item.mealType, item.date, item.meal))
        assertTrue("String cheese was added to your macro tracker" in activity.texts())
        activity.findViewById<View>(R.id.snackbar_action).performClick()
        idleUntil { "String cheese" !in activity.texts() }
        assertTrue(server.db.items.none { !it.plan } && "Calories 0 / 1800 limit" in activity.texts())
    }

    /** The user's confirmation of the dialog on screen (its positive button). */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The popup list on screen (its own window): its [index]th entry chosen. */
    private fun choosePopupEntry(index: Int) {
        @Suppress("UNCHECKED_CAST")
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        val list = roots.mapNotNull { (it as? ViewGroup)?.let(::listIn) }.last()
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
    }

    private fun listIn(v: ViewGroup): ListView? = (0 until v.childCount).map { v.getChildAt(it) }
        .firstNotNullOfOrNull { it as? ListView ?: (it as? ViewGroup)?.let(::listIn) }

    /** Job 15: a tapped row opens its details; the user puts a variant in its place, opens it again and deletes it. */
    @Test
    fun openALoggedItemSwitchItsVariantAndDeleteIt() {
        lateinit var item: Item
        val mine = Meal(id = 9001, title = "My egg cups", parent = 3001, ingredients = server.db.meals[3001]!!.ingredients, servings = 3.0)
        val activity = tracker("Bacon and egg cups") {
            item = logged(3001)
            server.db.meals[mine.id] = mine.apply { owner = server.db.users.single().id }
        }
        activity.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { activity.findViewById<View>(R.id.variantText) != null }
        assertEquals(R.id.macroTrackerItemDetailsFragment, activity.destination())
        activity.findViewById<View>(R.id.variantText).performClick()
        choosePopupEntry(1)
        idleUntil { activity.findViewById<View>(R.id.useVariantButton)?.isShown == true }
        activity.findViewById<View>(R.id.useVariantButton).performClick()
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "My egg cups" in activity.texts() }
        assertEquals(mine.id, item.meal)
        activity.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { activity.findViewById<View>(R.id.deleteIcon) != null }
        activity.findViewById<View>(R.id.deleteIcon).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm()
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "My egg cups" !in activity.texts() }
        assertTrue(server.db.items.none { !it.plan } && activity.destination() == R.id.macroTrackerFragment)
    }

    /** Bacon and egg cups logged today by a PLUS user, opened on their servings screen (329 kcal a serving). */
    private fun servingsOfLoggedCups(): Pair<FragmentActivity, Item> {
        lateinit var item: Item
        val activity = tracker("Bacon and egg cups", "plus") {
            item = logged(3001)
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // a finger works the screen
        }
        activity.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { activity.findViewById<View>(R.id.servingSize) != null }
        activity.findViewById<View>(R.id.servingSize).performClick()
        idleUntil { "329" in activity.texts() }
        return activity to item
    }

    /** Job 16: a PLUS user doubles the servings of a logged recipe: the preview, then the stored scale, the row's servings and the day's totals. */
    @Test
    fun changeThePortionOfALoggedRecipe() {
        val (activity, item) = servingsOfLoggedCups()
        activity.findViewById<View>(R.id.increaseIcon).performClick()
        idleUntil { "658" in activity.texts() }
        assertEquals(null, item.scale.portion)
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { activity.destination() == R.id.macroTrackerItemDetailsFragment }
        assertEquals(2.0, item.scale.portion)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "Calories 658 / 1800 limit" in activity.texts() }
        assertTrue(activity.texts().containsAll(listOf("Calories 658 / 1800 limit", "2 servings")))
    }

    /** Job 16: servings typed into the counter, then "Reset to default": the counter shows 1 again and 2 is not stored. */
    @Test
    fun resetTypedServingsToDefault() {
        val (activity, item) = servingsOfLoggedCups()
        val counter = activity.findViewById<EditText>(R.id.counterEditText)
        counter.requestFocus()
        counter.setText("2")
        idleUntil { "658" in activity.texts() }
        activity.findViewById<View>(R.id.resetToDefault).performClick()
        idleUntil { "329" in activity.texts() && "658" !in activity.texts() }
        assertEquals("1", counter.text.toString())
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { activity.destination() == R.id.macroTrackerItemDetailsFragment }
        assertTrue(item.scale.portion != 2.0)
    }

    /** Job 15: a food logged as 1.05 g shows that serving size in its details. */
    @Test
    fun loggedFoodShowsItsServingSize() {
        val activity = tracker("Egg") { logged(1001).scale.portion = 1.05 }
        activity.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.servingSizeEditText)?.isShown == true }
        assertEquals("1.05", activity.findViewById<EditText>(R.id.servingSizeEditText).text.toString())
    }

    /** Job 16: servings raised and saved at once, before their preview is back, are stored. */
    @Test
    fun portionSavedBeforeItsPreviewIsStored() {
        val (activity, item) = servingsOfLoggedCups()
        activity.findViewById<View>(R.id.increaseIcon).performClick()
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { item.scale.portion != null }
        assertEquals(2.0, item.scale.portion)
    }

    /** Job 18: a row's Delete, confirmed, removes the item from the back end and the day. */
    @Test
    fun removeALoggedItem() {
        val activity = tracker("Egg") { logged(1001) }
        activity.findViewById<View>(R.id.actionDelete).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm()
        idleUntil { "Egg" !in activity.texts() }
        assertTrue(server.db.items.none { !it.plan } && "Calories 0 / 1800 limit" in activity.texts())
    }

    /** The user picks entry [text] of the drop-down field [id]. */
    private fun FragmentActivity.pick(id: Int, text: String) = findViewById<AutoCompleteTextView>(id).run {
        showDropDown()
        idleUntil { true }
        choosePopupEntry((0 until adapter.count).first { adapter.getItem(it) == text })
    }

    /** In the date picker on screen the user switches to typing, types [date] and confirms. */
    private fun FragmentActivity.typeDate(date: LocalDate) {
        idleUntil { supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
        val picker = supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog()
        picker.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        idleUntil { picker.findViewById<View>(com.google.android.material.R.id.mtrl_picker_text_input_date) != null }
        picker.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!
            .setText(DateTimeFormatter.ofPattern("MM/dd/yyyy").format(date))
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
    }

    /** The date picker open on screen comes back when the app returns after the system ended its process. */
    private fun FragmentActivity.pickerComesBackAfterProcessRestore() {
        idleUntil { supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
        val restored = relaunch() as FragmentActivity
        idleUntil { restored.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
        assertTrue(restored.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().dialog!!.isShowing)
    }

    /** Job 13: the calendar's date picker survives the process being ended while it is open. */
    @Test
    fun calendarPickerSurvivesProcessRestore() {
        val activity = tracker("Egg") { logged(1001) }
        activity.findViewById<View>(R.id.calendar).performClick()
        activity.pickerComesBackAfterProcessRestore()
    }

    /** Job 17: the move screen's date picker survives the process being ended while it is open. */
    @Test
    fun moveDatePickerSurvivesProcessRestore() {
        val activity = tracker("Egg") { logged(1001) }
        activity.findViewById<View>(R.id.actionMove).performClick()
        idleUntil { activity.destination() == R.id.moveOrCopyMealFragment }
        activity.findViewById<View>(R.id.dateAutoCompleteTextView).performClick()
        activity.pickerComesBackAfterProcessRestore()
    }

    /** Job 17: a row's Move, switched to Copy, to lunch of yesterday: the copy is stored there and the original stays. */
    @Test
    fun copyAnItemToAnotherDayAndMeal() {
        lateinit var item: Item
        val activity = tracker("Egg") { item = logged(1001) }
        activity.findViewById<View>(R.id.actionMove).performClick()
        idleUntil { activity.destination() == R.id.moveOrCopyMealFragment }
        activity.pick(R.id.actionAutoCompleteTextView, "Copy")
        activity.pick(R.id.mealTypeAutoCompleteTextView, "Lunch")
        activity.findViewById<View>(R.id.dateAutoCompleteTextView).performClick()
        activity.typeDate(today.minusDays(1))
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { activity.destination() == R.id.macroTrackerFragment }
        val copy = server.db.items.single { !it.plan && it !== item }
        assertEquals(listOf(today.minusDays(1), "lunch", 1001L), listOf(copy.date, copy.mealType, copy.meal))
        assertEquals(listOf(today, "breakfast"), listOf(item.date, item.mealType))
        assertTrue(item in server.db.items)
    }

    /** Job 19: a PLUS user hearts a row (stored as a favourite) and saves the Breakfast section as a named group. */
    @Test
    fun favouriteARowAndSaveASectionAsAGroup() {
        val activity = tracker("Egg", "plus") { logged(1001) }
        activity.findViewById<View>(R.id.favoriteIcon).findViewById<View>(R.id.icon).performClick()
        idleUntil { 1001L in server.db.users.single().favourites }
        assertEquals(setOf(1001L), server.db.users.single().favourites)
        activity.findViewById<View>(R.id.moreIcon).performClick()
        choosePopupEntry(1)
        idleUntil { activity.findViewById<View>(R.id.groupNameEditText) != null }
        activity.findViewById<EditText>(R.id.groupNameEditText).setText("Egg breakfast")
        activity.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { server.db.groups.isNotEmpty() }
        val group = server.db.groups.single()
        assertEquals("Egg breakfast" to listOf(1001L), group.name to group.items.map { it.meal })
    }

    /** Job 19: a FREE user's heart on a row and "Save to my groups" both lead to the paywall; nothing is stored. */
    @Test
    fun freeUserIsSentToThePaywall() {
        val activity = tracker("Egg") { logged(1001) }
        activity.findViewById<View>(R.id.favoriteIcon).findViewById<View>(R.id.icon).performClick()
        idleUntil { activity.destination() == R.id.chooseSubscriptionFragment }
        assertEquals(R.id.chooseSubscriptionFragment, activity.destination())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.destination() == R.id.macroTrackerFragment && "Egg" in activity.texts() }
        activity.findViewById<View>(R.id.moreIcon).performClick()
        choosePopupEntry(1)
        idleUntil { activity.destination() == R.id.chooseSubscriptionFragment }
        assertEquals(R.id.chooseSubscriptionFragment, activity.destination())
        assertTrue(server.db.users.single().favourites.isEmpty() && server.db.groups.isEmpty())
    }

    /** Job 13: a user the back end holds no macros for (426) is sent to calculate them instead of an empty day. */
    @Test
    fun userWithoutMacrosIsSentToCalculateThem() {
        val activity = tracker("Today") { server.db.users.single().macros = null }
        idleUntil { activity.destination() == R.id.whatsNewFragment }
        assertEquals(R.id.whatsNewFragment, activity.destination())
    }

    /** Job 13: once the day has loaded, the app reports itself idle, as an instrumented test waits for. */
    @Test
    fun appIsIdleOnceTheDayHasLoaded() {
        EspressoIdlingResource.clear()
        tracker("Egg") { logged(1001) }
        idleUntil { EspressoIdlingResource.countingIdlingResource.isIdleNow }
        assertTrue(EspressoIdlingResource.countingIdlingResource.isIdleNow)
    }
}
