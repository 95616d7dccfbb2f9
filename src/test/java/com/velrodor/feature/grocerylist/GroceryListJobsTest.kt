/*
 * Robolectric journeys through a Premium user's weekly grocery list, against a local Server whose
 * database holds the week's list state. openList signs up, subscribes, launches the app and opens
 * the list tab, waiting until the adapter holds product rows. Each test then acts through the
 * views and checks the stored week through week(). The view helpers find views by text, scroll
 * rows into view, or reach popup windows through WindowManagerGlobal by reflection. The lateinit
 * activity a is set only by openList, so every test calls it first.
 */
package com.velrodor.feature.grocerylist

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.velrodor.R
import com.velrodor.base.ui.delegates.product.BaseProductItem
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The week's grocery list (jobs 53–58) as a Premium user does it, from the bottom-nav tab on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
class GroceryListJobsTest {

    private val server = Server().start().trustInJvm()
    private lateinit var a: FragmentActivity

    @After
    fun stop() {
        leave()
        server.stop()
    }

    private fun destination() = a.findNavController(R.id.navHostFragment).currentDestination?.id
    /**
     * The user's single week whose key starts with "<user id>/family-meal/", read while holding
     * server.db's monitor. single() fails when no week or more than one matches.
     */
    private fun week() = synchronized(server.db) { server.db.weeks.entries.single { it.key.startsWith("${server.db.users.single().id}/family-meal/") }.value }

    private fun openList() {
        signUp("sam@example.com")
        subscribe("premium")
        notificationsAsked()
        a = launch() as FragmentActivity
        idleUntil { destination() == R.id.macroTrackerFragment }
        a.findViewById<View>(R.id.groceryListFragment).performClick()
        // products() throws until the recycler has its adapter, so runCatching turns that into
        // false and the wait goes on.
        idleUntil { runCatching { products().isNotEmpty() }.getOrDefault(false) }
    }

    /** Job 53: the tab lists the ingredients of the week's planned recipes, as the back end adds them up. */
    @Test
    fun seeTheGroceryList() {
        openList()
        assertEquals(R.id.groceryListFragment, destination())
        val first = products().first()
        assertTrue(first.recipes!!.isNotEmpty())
        assertTrue(find(first.name)!!.isShown)
    }

    /** Job 54: tapping an item ticks it off on the back end; tapping again unticks it. */
    @Test
    fun tickOffAnItem() {
        openList()
        val item = products().first()
        // Items are keyed "type/itemId" in the week's purchased, hidden and edits maps.
        val key = "${item.type}/${item.itemId}"
        row(item.name).performClick()
        idleUntil { week().purchased[key] == true }
        assertEquals(true, week().purchased[key])
        row(item.name).performClick()
        // Unticking stores false rather than removing the key, so the wait looks for false.
        idleUntil { week().purchased[key] == false }
        assertEquals(false, week().purchased[key])
    }

    /** Job 55: in edit mode the delete icon removes an item from the list on the back end. */
    @Test
    fun removeAnItem() {
        openList()
        val item = products().first()
        // secondRightIcon turns on edit mode, after which the rows show their delete and category
        // icons.
        a.findViewById<View>(R.id.secondRightIcon).performClick()
        idleUntil { runCatching { row(item.name).findViewById<View>(R.id.deleteIcon) != null }.getOrDefault(false) }
        row(item.name).findViewById<View>(R.id.deleteIcon).performClick()
        idleUntil { "${item.type}/${item.itemId}" in week().hidden }
        assertTrue("${item.type}/${item.itemId}" in week().hidden)
        assertTrue(products().none { it.itemId == item.itemId })
    }

    /** Job 56: "+" → search an ingredient → amount, unit, category → the product is on the week's list; an empty amount is refused. */
    @Test
    fun addAnItem() {
        openList()
        // The same id, addProduct, is the "+" on the list and, on the add-item screen, the save
        // button used below.
        a.findViewById<View>(R.id.addProduct).performClick()
        idleUntil { destination() == R.id.searchIngredientsFragment }
        (a.findViewById<ViewGroup>(R.id.searchBar).let { edit(it) }).setText("almond")
        idleUntil { find("Almond flour") != null }
        tap("Almond flour")
        idleUntil { destination() == R.id.addGroceryItemFragment }
        val amount = a.findViewById<TextInputLayout>(R.id.amountInput)
        // Saving with the amount still empty must set an error on its field, not store a product.
        a.findViewById<View>(R.id.addProduct).performClick()
        idleUntil { amount.error != null }
        assertNotNull(amount.error)
        amount.editText!!.setText("200")
        a.findViewById<TextInputLayout>(R.id.unitsInput).editText!!.setText("g")
        // Opens the category drop-down, highlights its first entry and applies it, the way a user
        // picks from the list.
        a.findViewById<AutoCompleteTextView>(R.id.categoryEditText).apply { showDropDown(); listSelection = 0; performCompletion() }
        a.findViewById<View>(R.id.addProduct).performClick()
        idleUntil { week().products.isNotEmpty() }
        val p = week().products.single()
        // The amount is compared as the string "200" that was typed.
        assertEquals("Almond flour" to "200", p.name to p.amount)
        idleUntil { destination() == R.id.groceryListFragment }
        assertEquals(R.id.groceryListFragment, destination())
    }

    /** Job 57: edit mode → an item's category → another category, toolbar back → saved on the back end. */
    @Test
    fun changeAnItemsCategory() {
        openList()
        val item = products().first()
        a.findViewById<View>(R.id.secondRightIcon).performClick()
        idleUntil { runCatching { row(item.name).findViewById<View>(R.id.categoryIcon) != null }.getOrDefault(false) }
        row(item.name).findViewById<View>(R.id.categoryIcon).performClick()
        // It also waits until no addProduct view is left in the window, so the category screen's
        // views are the ones in place before tap searches them.
        idleUntil { destination() == R.id.productCategoryFragment && a.findViewById<View>(R.id.addProduct) == null }
        // Chooses a category the item is not already in: "Pantry" goes to "Spices & Herbs", and
        // any other goes to "Pantry".
        val other = if (item.category == "Pantry") "Spices & Herbs" else "Pantry"
        tap(other)
        a.findViewById<View>(R.id.leftIcon).performClick()
        idleUntil { week().edits["${item.type}/${item.itemId}"] != null }
        // single() requires exactly one stored category with that title.
        val id = server.db.categories.values.single { it.title == other }.id
        assertEquals(id, week().edits["${item.type}/${item.itemId}"]!!.get("category_id").asLong)
    }

    /** Job 58: toolbar → "Download PDF" generates the grocery-list PDF; "Send to e-mail" mails the week's plan. */
    @Test
    fun pdfAndEmailOfTheList() {
        openList()
        val tmp = File(System.getProperty("java.io.tmpdir"))
        // A snapshot of the temp directory taken beforehand, so that the PDF found later is the
        // one this test made.
        val before = tmp.list().orEmpty().toSet()
        menu(R.string.menu_download_pdf)
        idleUntil { a.findViewById<View>(R.id.generatedText)?.isShown == true }
        val pdf = tmp.listFiles()!!.single { it.name !in before && it.name.endsWith(".pdf") }
        // A PDF file starts with the header "%PDF"; only the first four characters are compared.
        assertEquals("%PDF", pdf.readText().take(4))
        a.onBackPressedDispatcher.onBackPressed()
        idleUntil { destination() == R.id.groceryListFragment }
        menu(R.string.menu_send_to_email)
        idleUntil { destination() == R.id.sendEmailFormFragment }
        a.findViewById<TextInputLayout>(R.id.email).editText!!.setText("sam@example.com")
        a.findViewById<View>(R.id.sendButton).performClick()
        idleUntil { server.db.outbox.isNotEmpty() }
        assertEquals("sam@example.com", server.db.outbox.single().to)
    }

    /**
     * Only BaseProductItem entries of the adapter's current list; entries of other types are
     * dropped.
     */
    private fun products() = (a.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseListAdapter).currentList.filterIsInstance<BaseProductItem>()

    /** The list row of the item named [name], scrolled into view. */
    private fun row(name: String): View {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // indexOfFirst gives -1 when no product row has that name.
        val pos = (rv.adapter as BaseListAdapter).currentList.indexOfFirst { it is BaseProductItem && it.name == name }
        // Scrolls again on every check until the RecyclerView has bound a holder at pos.
        idleUntil { rv.scrollToPosition(pos); rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Depth-first search for the first EditText. A leaf that is not a ViewGroup throws on the
     * cast, and runCatching turns that into null. At the top level firstNotNullOf throws if no
     * EditText is found.
     */
    private fun edit(v: View): TextView = v as? android.widget.EditText ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { runCatching { edit(v.getChildAt(it)) }.getOrNull() }

    private fun find(text: String, root: View = a.window.decorView): View? {
        if (root.visibility != View.VISIBLE) return null
        // Matches the whole trimmed text, not a part of it. Subtrees that are not VISIBLE are
        // skipped above.
        if ((root as? TextView)?.text?.toString()?.trim() == text) return root
        return (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(text, g.getChildAt(it)) } }
    }

    private fun tap(text: String) {
        idleUntil { find(text) != null }
        var v: View? = find(text) ?: error("no view shows $text")
        // Climbs from the text to its nearest clickable ancestor, since the view that shows the
        // text may not take clicks itself.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        // Five rounds of running the main looper for 50 ms each. The real 50 ms sleep between
        // rounds also gives threads outside the looper time to run.
        repeat(5) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    /** Opens the toolbar's "more" menu and taps the entry titled [title], as in its popup list. */
    private fun menu(title: Int) {
        a.findViewById<View>(R.id.rightIcon).performClick()
        ShadowLooper.idleMainLooper()
        // WindowManagerGlobal is reached by reflection, and its mViews list holds the root view of
        // every window that is open.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Searched from the last-added window backwards, so the popup opened just above is found
        // before the activity's own window.
        var v: View = roots.reversed().firstNotNullOf { find(a.getString(title), it) }
        // Climbs from the entry's text to the row that is a direct child of the ListView, the view
        // that performItemClick expects.
        while (v.parent !is ListView) v = v.parent as View
        val list = v.parent as ListView
        val pos = list.getPositionForView(v)
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos))
        repeat(3) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
    }
}
