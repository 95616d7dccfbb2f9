package com.velrodor.feature.mealplan

import android.content.DialogInterface
import android.view.DragEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.ui.delegates.mealdraganddrop.DraggedMealData
import com.velrodor.base.ui.delegates.mealdraganddrop.UiMealDragAndDrop
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.velrodor.R
import com.velrodor.base.ui.delegates.mealemptysection.UiMealEmptySection
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.BaseListAdapter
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The weekly meal plan (jobs 24–33) as a user does it, from the bottom-nav tab on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
class MealPlanJobsTest {

    private val server = Server().start().trustInJvm()
    private lateinit var a: FragmentActivity

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private fun destination() = a.findNavController(R.id.navHostFragment).currentDestination?.id
    private val user get() = server.db.users.single()
    private fun planned() = synchronized(server.db) { server.db.items.filter { it.plan }.map { server.db.meals[it.meal]!!.title to it.mealType } }

    /** Signs up (with [plan], if any), launches the app and taps the meal-plan tab. */
    private fun openPlan(plan: String? = "premium") {
        signUp("sam@example.com")
        plan?.let { subscribe(it) }
        notificationsAsked()
        a = launch() as FragmentActivity
        idleUntil { destination() == R.id.macroTrackerFragment }
        a.findViewById<View>(R.id.mealPlanFragment).performClick()
        idleUntil { destination() != R.id.mealPlanFragment || runCatching { items().any { it is UiMealSwipe } }.getOrDefault(false) }
    }

    /** Job 24: the meal-plan tab opens on today's day of the week the back end planned, for a Premium user; the switch loads the individual plan. */
    @Test
    fun seeTheWeek() {
        openPlan()
        val today = synchronized(server.db) { server.db.items.filter { it.plan && it.date == server.db.today() }.map { server.db.meals[it.meal]!!.title } }
        assertEquals(3, today.size)
        idleUntil { today.all { find(it)?.isShown == true } }
        today.forEach { assertTrue(it, find(it)?.isShown == true) }
        a.findViewById<View>(R.id.mealPlanTypeIconSwitch).performClick()
        val monday = { (items().first { it is UiMealSwipe } as UiMealSwipe).title }
        idleUntil { monday() == "Spinach and cheddar omelette" }
        assertEquals("individual-meal" to "Spinach and cheddar omelette", user.planType to monday())
    }

    /** Job 24: the tab is Premium only; a FREE user's tap opens the paywall. */
    @Test
    fun freeUserMeetsThePaywall() {
        openPlan(plan = null)
        assertEquals(R.id.goPremiumFragment, destination())
    }

    /** Job 24: the tab shows the week picked last, though the preload of the week before answers after that week's own. */
    @Test
    fun aLatePreloadOfTheWeekBeforeIsNotShown() {
        val calls = AtomicInteger()
        val late = CountDownLatch(1)
        // The first week's plan, preloaded once the tracker has loaded, is answered only when let go.
        server.hold = { path, call -> if (path == "meal-plans" && call.method == "GET" && calls.incrementAndGet() == 1) late.await(30, TimeUnit.SECONDS) }
        signUp("sam@example.com"); subscribe("premium"); notificationsAsked()
        a = launch() as FragmentActivity
        idleUntil { destination() == R.id.macroTrackerFragment && calls.get() == 1 }
        // Meal prep's next week is the week picked; another day in the tracker preloads that week.
        a.findViewById<View>(R.id.moreFragment).performClick()
        tap(a.getString(R.string.meal_prep))
        a.findViewById<View>(R.id.nextWeek).performClick()
        a.findViewById<View>(R.id.macroTrackerFragment).performClick()
        idleUntil { destination() == R.id.macroTrackerFragment }
        a.findViewById<View>(R.id.leftArrow).performClick()
        idleUntil { calls.get() == 2 }
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        late.countDown()
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        a.findViewById<View>(R.id.mealPlanFragment).performClick()
        val days = { items().mapNotNull { (it as? UiMealEmptySection)?.date ?: (it as? UiMealSwipe)?.day } }
        idleUntil { days().isNotEmpty() }
        val week = server.db.monday(server.db.today().plusDays(7)).let { m -> (0L..6L).map { m.plusDays(it).toString() } }
        assertTrue(days().toString(), days().all { it in week })
    }

    /** Job 25: "+" in an empty slot → Recipes → a recipe's add → planned on the back end; Undo takes it out again. */
    @Test
    fun addARecipeToASlotAndUndo() {
        openPlan()
        row { it is UiMealEmptySection && it.mealType == MealType.SNACKS }.findViewById<View>(R.id.addMeal).performClick()
        idleUntil { destination() == R.id.chooseRecipeFragment }
        assertEquals(R.id.chooseRecipeFragment, destination())
        tap("Recipes"); tap("Snacks"); tap("Roasted almonds", R.id.addIcon)
        idleUntil { find("Undo") != null }
        // Taken at once: the snackbar times out while the clock moves on.
        val undo = find("Undo")!!
        assertEquals(R.id.mealPlanFragment, destination())
        assertTrue(("Roasted almonds" to "snacks") in planned())
        undo.performClick()
        idleUntil { ("Roasted almonds" to "snacks") !in planned() }
        assertTrue(("Roasted almonds" to "snacks") !in planned())
    }

    /** Job 26: edit mode, a meal dragged into an empty slot of another day and Save moves it there on the back end. */
    @Test
    fun rearrangeTheWeekInEditMode() {
        openPlan()
        a.findViewById<View>(R.id.secondRightIcon).performClick()
        idleUntil { items().any { it is UiMealDragAndDrop } }
        val from = items().indexOfFirst { it is UiMealDragAndDrop && it.mealType == MealType.BREAKFAST }
        val moved = (items()[from] as UiMealDragAndDrop).itemId
        val day = (items()[from] as UiMealDragAndDrop).date
        drag(DragEvent.ACTION_DRAG_STARTED, from, null)
        val to = items().indexOfFirst { it is UiMealEmptySection && it.mealType == MealType.SNACKS && it.date != day }
        val toDay = (items()[to] as UiMealEmptySection).date
        drag(DragEvent.ACTION_DROP, from, row { it === items()[to] })
        drag(DragEvent.ACTION_DRAG_ENDED, from, null)
        a.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { item(moved).mealType == "snacks" }
        assertEquals(toDay to "snacks", item(moved).date.toString() to item(moved).mealType)
        idleUntil { items().none { it is UiMealDragAndDrop } }
        assertTrue(items().none { it is UiMealDragAndDrop })
    }

    /** Job 27: delete → confirm; the meal has a leftover later in the week, so "remove just this leftover" keeps that one. */
    @Test
    fun removeAMealThatHasALeftover() {
        openPlan()
        val (first, later) = synchronized(server.db) { server.db.items.filter { it.plan && it.meal == 3001L && it.mealType == "breakfast" }.sortedBy { it.date } }
        synchronized(server.db) { later.leftover = true }
        row { it is UiMealSwipe && it.itemId == first.id }.findViewById<View>(R.id.delete).performClick()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL)?.text == a.getString(R.string.remove_just_this_leftover_meal) }
        dialogButton(DialogInterface.BUTTON_NEUTRAL)
        idleUntil { server.db.items.none { it.id == first.id } }
        assertTrue(server.db.items.none { it.id == first.id })
        assertEquals(false, item(later.id).leftover)
    }

    /** Job 28: "Mark as leftovers" on a recipe planned earlier in the week → dialog → the back end marks it a leftover. */
    @Test
    fun markALeftover() {
        openPlan()
        val later = synchronized(server.db) { server.db.items.filter { it.plan && it.meal == 3001L && it.mealType == "breakfast" }.maxBy { it.date } }
        row { it is UiMealSwipe && it.itemId == later.id }.findViewById<View>(R.id.leftoverAction).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        idleUntil { item(later.id).leftover }
        assertTrue(item(later.id).leftover)
    }

    /** Job 29: tapping a planned meal opens its details, loaded from the plan item. */
    @Test
    fun openAPlannedMeal() {
        openPlan()
        val first = items().first { it is UiMealSwipe } as UiMealSwipe
        row { it === first }.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { destination() == R.id.mealDetailsFragment && find(first.title) != null }
        assertEquals(R.id.mealDetailsFragment, destination())
        assertTrue(find(first.title)!!.isShown)
    }

    /** Job 16 from the plan: servings raised and saved at once, before their preview is back, are stored. */
    @Test
    fun servingsSavedBeforeTheirPreviewAreStored() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        openPlan()
        val first = items().first { it is UiMealSwipe && it.recipeType == "recipe" } as UiMealSwipe
        row { it === first }.findViewById<View>(R.id.mealDetailsLayout).performClick()
        idleUntil { destination() == R.id.mealDetailsFragment && a.findViewById<View>(R.id.servingSize) != null }
        a.findViewById<View>(R.id.servingSize).performClick()
        idleUntil { a.findViewById<View>(R.id.increaseIcon)?.isShown == true }
        a.findViewById<View>(R.id.increaseIcon).performClick()
        a.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { item(first.itemId).scale.portion != null }
        assertEquals(2.0, item(first.itemId).scale.portion)
    }

    /** Job 30: toolbar menu "Clear meal plan" empties the week; "Reset" brings back the default plan. */
    @Test
    fun clearThenResetTheWeek() {
        openPlan()
        val week = synchronized(server.db) { server.db.items.count { it.plan } }
        menu(R.string.menu_clear_meal_plan)
        idleUntil { server.db.items.none { it.plan } }
        assertTrue(server.db.items.none { it.plan })
        idleUntil { items().none { it is UiMealSwipe } }
        menu(R.string.menu_reset_meal_plan)
        idleUntil { server.db.items.count { it.plan } == week }
        assertEquals(week, server.db.items.count { it.plan })
    }

    /** Job 31: toolbar menu "Send to e-mail" → address → the back end mails the plan; a bad address is refused; OK returns to the plan. */
    @Test
    fun emailThePlan() {
        openPlan()
        menu(R.string.menu_send_to_email)
        idleUntil { destination() == R.id.sendEmailFormFragment }
        val email = a.findViewById<TextInputLayout>(R.id.email)
        email.editText!!.setText("sam@example")
        a.findViewById<View>(R.id.sendButton).performClick()
        idleUntil { email.error != null }
        assertTrue(server.db.outbox.isEmpty())
        email.editText!!.setText("sam@example.com")
        a.findViewById<View>(R.id.sendButton).performClick()
        idleUntil { destination() == R.id.sendEmailResultFragment }
        assertEquals(R.id.sendEmailResultFragment, destination())
        assertTrue(server.db.outbox.single().subject.startsWith("Meal plan, week of"))
        a.findViewById<View>(R.id.okButton).performClick()
        idleUntil { destination() != R.id.sendEmailResultFragment }
        assertEquals(R.id.mealPlanFragment, destination()) // not back on the sent form
    }

    /** Job 32: toolbar menu "Download PDF" generates the week's PDF (the folder picker is the host's). */
    @Test
    fun downloadThePlanAsPdf() {
        openPlan()
        val tmp = File(System.getProperty("java.io.tmpdir"))
        val before = tmp.list().orEmpty().toSet()
        menu(R.string.menu_download_pdf)
        idleUntil { a.findViewById<View>(R.id.generatedText)?.isShown == true }
        assertTrue(a.findViewById<View>(R.id.downloadButton).isShown)
        val pdf = tmp.listFiles()!!.single { it.name !in before && it.name.contains("mealplan") }
        assertEquals("%PDF", pdf.readText().take(4))
    }

    /** Job 33: More → Meal prep shows the week's prep; Edit → text → saved on the back end. */
    @Test
    fun mealPrepGuideAndEdit() {
        openPlan()
        a.findViewById<View>(R.id.moreFragment).performClick()
        tap(a.getString(R.string.meal_prep))
        idleUntil { destination() == R.id.mealPrepFragment }
        idleUntil { find("Bacon and egg cups") != null }
        tap("Bacon and egg cups", R.id.editIcon)
        idleUntil { destination() == R.id.mealPrepEditFragment }
        a.findViewById<ViewGroup>(R.id.breakfastMealPrep).let { findEdit(it) }.setText("Bake all cups on Sunday.")
        a.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { user.preps[3001L] != null }
        assertTrue(user.preps[3001L]!!["breakfast"]!!.contains("Bake all cups on Sunday."))
    }

    /** Job 33: prep that starts with a quantity keeps it, once saved and shown back in the guide. */
    @Test
    fun mealPrepKeepsALeadingQuantity() {
        openPlan()
        a.findViewById<View>(R.id.moreFragment).performClick()
        tap(a.getString(R.string.meal_prep))
        tap("Bacon and egg cups", R.id.editIcon)
        idleUntil { destination() == R.id.mealPrepEditFragment }
        a.findViewById<ViewGroup>(R.id.breakfastMealPrep).let { findEdit(it) }.setText("2 trays on Sunday.")
        a.findViewById<View>(R.id.rightIcon).performClick()
        idleUntil { destination() == R.id.mealPrepFragment && find("1. 2 trays on Sunday.") != null }
        assertTrue(find("1. 2 trays on Sunday.") != null)
    }

    /** The meal-plan row of the first item matching [which], scrolled into view. */
    private fun row(which: (BaseDelegateItem) -> Boolean): View {
        val rv = a.findViewById<RecyclerView>(R.id.mealPlanRecyclerView)
        val pos = (rv.adapter as BaseListAdapter).currentList.indexOfFirst(which)
        idleUntil { rv.scrollToPosition(pos); rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun items() = (a.findViewById<RecyclerView>(R.id.mealPlanRecyclerView).adapter as BaseListAdapter).currentList
    private fun item(id: Long) = synchronized(server.db) { server.db.items.single { it.id == id } }
    private fun findEdit(v: View): EditText = v as? EditText ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { runCatching { findEdit(v.getChildAt(it)) }.getOrNull() }

    private fun dialogButton(which: Int) {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        repeat(3) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }

    /** The host's part of a drag: the event the system hands the meal list, over [over]. */
    private fun drag(action: Int, from: Int, over: View?) {
        val rv = a.findViewById<RecyclerView>(R.id.mealPlanRecyclerView)
        val y = over?.let { it.top + it.height / 2f } ?: 0f
        val event = DragEventBuilder.newBuilder().setAction(action).setX(10f).setY(y).setLocalState(DraggedMealData(from)).build()
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(rv)
        val listener = info.javaClass.getDeclaredField("mOnDragListener").apply { isAccessible = true }.get(info) as View.OnDragListener
        listener.onDrag(rv, event)
        repeat(3) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }

    /** Opens the toolbar's "more" menu and taps the entry titled [title], as in its popup list. */
    private fun menu(title: Int) {
        a.findViewById<View>(R.id.rightIcon).performClick()
        ShadowLooper.idleMainLooper()
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val text = roots.reversed().firstNotNullOf { find(a.getString(title), it) }
        var v: View = text
        while (v.parent !is ListView) v = v.parent as View
        val list = v.parent as ListView
        val pos = list.getPositionForView(v)
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos))
        repeat(3) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }

    private fun find(text: String, root: View = a.window.decorView): View? {
        if (root.visibility != View.VISIBLE) return null
        if ((root as? TextView)?.text?.toString() == text) return root
        return (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(text, g.getChildAt(it)) } }
    }

    /** Taps the view showing [text] (or, with [inRow], that view of its list row), once it is shown. */
    private fun tap(text: String, inRow: Int? = null) {
        idleUntil { find(text) != null }
        var v: View? = find(text) ?: error("no view shows $text")
        if (inRow != null) { while (v!!.parent !is RecyclerView) v = v.parent as View; v = v.findViewById(inRow) }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        repeat(5) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }
}
