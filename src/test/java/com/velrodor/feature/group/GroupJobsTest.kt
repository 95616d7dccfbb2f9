/*
 * Robolectric journeys through meal groups, against a local Server whose database stores the
 * groups and tracker items. myGroups signs a user up with a plan, creates any named groups through
 * the app's own MealGroupsRepository, launches the app and opens the Recipes tab's third tab.
 * Tests then act through views and compare what the screen shows with server.db. pick reaches
 * popup menus, which open in windows of their own, through WindowManagerGlobal by reflection.
 * listText reads only the first row the RecyclerView has laid out.
 */
package com.velrodor.feature.group

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velrodor.R
import com.velrodor.base.app.App
import com.velrodor.base.datasource.model.meal_groups.NetworkCreateMealGroupRequest
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupItem
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Meal groups (jobs 50–52) as a subscribed user reaches them: Recipes tab, then "My groups". */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    private val server = Server().start().trustInJvm()

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private lateinit var activity: FragmentActivity

    /**
     * Clicks the first view with id, then idles with a condition that never holds, to let the app
     * react.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idleUntil { false } }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    private fun myGroups(plan: String, vararg names: String) {
        signUp("sam@example.com")
        subscribe(plan)
        notificationsAsked()
        // The repository comes from the application's Kodein container, so it talks to the same
        // back end as the app.
        val groups = (RuntimeEnvironment.getApplication() as App).di.direct.instance<MealGroupsRepository>()
        // Each group is created with one item for meal 3003, and blockingGet waits for every
        // request before the app launches, so the groups are already stored when it first loads.
        for (name in names) groups.createMealGroup(NetworkCreateMealGroupRequest(name, listOf(NetworkMealGroupItem(3003, null, 1f, null, null)))).blockingGet()
        activity = launch() as FragmentActivity
        idleUntil { false }
        click(R.id.recipesFragment)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idleUntil { false }
    }

    /** Picks [title] in the pop-up menu on screen (a list in a window of its own). */
    private fun pick(title: String) {
        val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // Window names come from getViewRootNames, and each root view is then fetched by its name.
        @Suppress("UNCHECKED_CAST") val names = g.javaClass.getMethod("getViewRootNames").invoke(g) as Array<String>
        val roots = names.map { g.javaClass.getMethod("getRootView", String::class.java).invoke(g, it) }
        val list = roots.filterIsInstance<android.view.ViewGroup>().firstNotNullOf { it.list() }
        // Entries are matched by their MenuItem title; first() throws if no entry has that title.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
        // The list itself is passed as the clicked view, with id 0; the position is what picks the
        // entry.
        list.performItemClick(list, pos, 0)
        idleUntil { false }
    }

    /**
     * Depth-first: the view itself if it is a ListView, otherwise the first ListView among its
     * descendants.
     */
    private fun View.list(): ListView? =
        this as? ListView ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }

    /**
     * null while the list has no child views, otherwise the title of its first child.
     */
    private fun listText() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        .let { if (it.childCount == 0) null else it.getChildAt(0).findViewById<android.widget.TextView>(R.id.title).text.toString() }

    /** Job 51 (and 50): "+" opens the group editor, a searched recipe is added, the named group is saved and listed with the kcal the editor showed. */
    @Test
    fun createGroupFromMyGroups() {
        myGroups("plus")
        click(R.id.addGroupButton)
        assertEquals(R.id.addOrEditGroupFragment, destination())
        click(R.id.addMealCard)
        click(R.id.searchBar)
        activity.findViewById<EditText>(R.id.searchInput).setText("chia")
        idleUntil { activity.findViewById<View>(R.id.addIcon) != null }
        click(R.id.addIcon)
        // The editor's calorie text is kept, so that the saved group's row can be checked against
        // it below.
        val kcal = activity.findViewById<TextView>(R.id.caloriesGroup).text.toString()
        activity.findViewById<EditText>(R.id.groupNameEditText).setText("Breakfasts")
        click(R.id.rightIcon)
        idleUntil { listText() != null }
        val group = server.db.groups.single()
        // Name and meal ids are compared together, and single() demands exactly one stored group.
        assertEquals("Breakfasts" to listOf(3003L), group.name to group.items.map { it.meal })
        assertEquals(R.id.recipesFragment, destination())
        assertEquals("Breakfasts", listText())
        val row = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals(kcal, row.findViewById<TextView>(R.id.calories).text.toString())
    }

    /** Job 52: a group opened from My groups is added to today's tracker through the add-meal screen, then deleted. */
    @Test
    fun openGroupAddToTrackerAndDelete() {
        myGroups("plus", "Lunches")
        idleUntil { listText() != null }
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        idleUntil { false }
        assertEquals(R.id.groupDetailFragment, destination())
        click(R.id.macroTrackerButtonLayout)
        assertEquals(R.id.addMealFragment, destination())
        // This rightIcon is on the add-meal screen. The second tap further down, once back on the
        // group's details, opens the menu that pick searches.
        click(R.id.rightIcon)
        // Items whose plan is false are the tracker's entries, so the group's meal must have been
        // logged there.
        assertEquals(listOf(3003L), server.db.items.filter { !it.plan }.map { it.meal })
        assertEquals(R.id.groupDetailFragment, destination())
        click(R.id.rightIcon)
        pick("Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { destination() == R.id.recipesFragment }
        assertEquals(emptyList<Any>(), server.db.groups)
        assertEquals(R.id.recipesFragment, destination())
    }

    /** Job 50: a search of three letters finds the group; adding it to the meal plan takes a Plus user to the paywall. */
    @Test
    fun searchGroupsAndMealPlanNeedsPremium() {
        myGroups("plus", "Lunches", "Dinners")
        click(R.id.searchBar)
        activity.findViewById<EditText>(R.id.searchInput).setText("din")
        // "din" matches "Dinners" but not "Lunches", so the wait looks for exactly one row.
        idleUntil { listText() == "Dinners" && activity.findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 }
        assertEquals("Dinners", listText())
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recyclerView).childCount)
        click(R.id.addIcon)
        pick("Add to my meal plan")
        assertEquals(R.id.chooseSubscriptionFragment, destination())
    }

    /** Job 50: a query cut below three letters before its search starts searches nothing; no group is listed. */
    @Test
    fun queryCutShortSearchesNothing() {
        myGroups("plus", "Lunches", "Dinners")
        click(R.id.searchBar)
        val input = activity.findViewById<EditText>(R.id.searchInput)
        input.setText("din")
        // Runs only the main-looper tasks that are due now, without moving the clock on, before
        // the query drops to two letters.
        ShadowLooper.idleMainLooper()
        input.setText("di")
        idleUntil { false }
        assertEquals(null, listText())
    }
}
