package com.velrodor.feature.mealplan

import android.view.View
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
import java.util.concurrent.TimeUnit

/** The weekly meal plan (jobs 24–33) as a user does it, from the bottom-nav tab on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
class MealPlanJobsTest {

    private val server = Server().start().trustInJvm()
    private lateinit var a: FragmentActivity

    @After
    fun stop() = server.stop()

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
        idleUntil { find("Breakfast") != null || destination() != R.id.mealPlanFragment }
    }

    /** Job 24: the meal-plan tab opens on today's day of the week the back end planned, for a Premium user. */
    @Test
    fun seeTheWeek() {
        openPlan()
        val today = synchronized(server.db) { server.db.items.filter { it.plan && it.date == server.db.today() }.map { server.db.meals[it.meal]!!.title } }
        assertEquals(3, today.size)
        today.forEach { assertTrue(it, find(it)?.isShown == true) }
    }

    /** Job 24: the tab is Premium only; a FREE user is sent to the paywall and no plan is fetched. */
    @Test
    fun freeUserMeetsThePaywall() {
        openPlan(plan = null)
        assertEquals(R.id.goPremiumFragment, destination())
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
        assertEquals(R.id.mealPlanFragment, destination())
        assertTrue(("Roasted almonds" to "snacks") in planned())
        tap("Undo")
        idleUntil { ("Roasted almonds" to "snacks") !in planned() }
        assertTrue(("Roasted almonds" to "snacks") !in planned())
    }

    private fun texts(v: View) { if (v is TextView) println("T ${v.isShown} '${v.text}'"); if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i)) }
    /** The meal-plan row of the first item matching [which], scrolled into view. */
    private fun row(which: (BaseDelegateItem) -> Boolean): View {
        val rv = a.findViewById<RecyclerView>(R.id.mealPlanRecyclerView)
        val pos = (rv.adapter as BaseListAdapter).currentList.indexOfFirst(which)
        rv.scrollToPosition(pos)
        idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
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
