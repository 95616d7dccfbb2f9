package com.velrodor.feature.group

import android.view.View
import android.widget.EditText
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
import org.robolectric.shadows.ShadowPopupMenu

/** Meal groups (jobs 50–52) as a subscribed user reaches them: Recipes tab, then "My groups". */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    private val server = Server().start().trustInJvm()

    @After
    fun stop() = server.stop()

    private lateinit var activity: FragmentActivity

    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idleUntil { false } }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    private fun myGroups(plan: String) {
        signUp("sam@example.com")
        subscribe(plan)
        notificationsAsked()
        activity = launch() as FragmentActivity
        idleUntil { false }
        click(R.id.recipesFragment)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idleUntil { false }
    }

    private fun listText() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        .let { if (it.childCount == 0) null else it.getChildAt(0).findViewById<android.widget.TextView>(R.id.title).text.toString() }

    /** Job 51 (and 50): "+" opens the group editor, a searched recipe is added, the named group is saved and listed. */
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
        activity.findViewById<EditText>(R.id.groupNameEditText).setText("Breakfasts")
        click(R.id.rightIcon)
        idleUntil { listText() != null }
        val group = server.db.groups.single()
        assertEquals("Breakfasts" to listOf(3003L), group.name to group.items.map { it.meal })
        assertEquals(R.id.recipesFragment, destination())
        assertEquals("Breakfasts", listText())
    }
}
