/*
 * Drives the app's Recipes tab through its real screens under Robolectric, against a stub server
 * that each test seeds and inspects directly. Every test calls open first: it sets up an account,
 * launches the app and lands on the Recipes tab, then steps through taps, menu picks and dialogs.
 * The helpers find views by exact text or id, walking the view tree depth-first. Some search only
 * the activity's window, and views() searches every window, including dialogs and pop-up menus.
 * Each step waits with idleUntil before it asserts on the screen or on the server's database,
 * since the app answers asynchronously.
 */
package com.velrodor.feature.recipes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.velrodor.R
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RatingBar
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.short_meals.ShortMealsFragmentDirections
import androidx.appcompat.app.AlertDialog
import com.velrodor.stubs.server.CUSTOM_FOODS
import com.velrodor.stubs.server.Item
import com.velrodor.stubs.server.Meal
import com.velrodor.stubs.server.Nutri
import com.velrodor.stubs.server.Review
import com.velrodor.stubs.server.Step
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Area D: recipes, foods and search, as a user reaches them from the Recipes tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class RecipesJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own started server and
     * database.
     */
    private val server = Server().start().trustInJvm()

    /**
     * Ends the app's session with leave() before stopping the server it was talking to.
     */
    @After
    fun stop() {
        leave()
        server.stop()
    }

    /**
     * Set only by open; destination and every helper that reads the activity's window need open to
     * have run first.
     */
    private lateinit var activity: FragmentActivity

    /**
     * The account is prepared before launch: sign-up, an optional plan (null leaves a FREE user),
     * and notificationsAsked. The method then waits for the macro tracker start screen and
     * switches to Recipes, returning once the "Breakfast" category is visible.
     */
    private fun open(plan: String?): FragmentActivity {
        signUp("sam@example.com")
        plan?.let { subscribe(it) }
        notificationsAsked()
        activity = launch() as FragmentActivity
        idleUntil { destination() == R.id.macroTrackerFragment }
        activity.findViewById<View>(R.id.recipesFragment).performClick()
        idleUntil { shown("Breakfast") != null }
        return activity
    }

    /**
     * Null when the nav controller has no current destination, so comparisons with an id are
     * simply false until one exists.
     */
    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    /**
     * A lazy pre-order walk: the view itself, then each child's subtree in child order, so parents
     * come before their children.
     */
    private fun View.all(): Sequence<View> = sequence {
        yield(this@all)
        if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
    }

    /**
     * Matches text exactly. It takes the last match in traversal order, so when several windows
     * show the same text, the one walked last wins, for example a dialog over the activity.
     */
    private fun shown(text: String) = views()
        .lastOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Taps the row or button that shows [text], once it is on screen. */
    private fun tap(text: String) {
        idleUntil { shown(text) != null }
        var v = shown(text) ?: error("\"$text\" is not on screen:\n" + dump())
        // A text label is often not clickable itself, so the loop climbs to the nearest clickable
        // ancestor, such as the row or button holding it.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** Every window's views: the activity's, dialogs' and pop-up menus'. */
    private fun views(): Sequence<View> {
        // Reads the hidden WindowManagerGlobal by reflection to get every window's root view;
        // decorView alone would miss dialogs and pop-up menus, which live in windows of their own.
        val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST") val names = g.javaClass.getMethod("getViewRootNames").invoke(g) as Array<String>
        return names.asSequence().map { g.javaClass.getMethod("getRootView", String::class.java).invoke(g, it) as View }.flatMap { it.all() }
    }

    /** Picks [title] in the pop-up menu on screen. */
    private fun pick(title: String) {
        // The parent check skips a root view, so that the climb below always has a parent to start
        // from.
        val item = { views().firstOrNull { it is TextView && it.isShown && it.text.toString() == title && it.parent is View } }
        idleUntil { item() != null }
        var row: View = item() ?: error("no menu item $title")
        // Climbs from the label up to the row that is a direct child of the list. performItemClick
        // is needed because the menu reacts to item clicks on the ListView, not to clicks on the
        // row view.
        while (row.parent !is android.widget.AdapterView<*>) row = row.parent as View
        val list = row.parent as android.widget.ListView
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.adapter.getItemId(pos))
    }

    /** Taps the positive button of the dialog on screen. */
    private fun confirm() {
        // getLatestDialog is the most recently created dialog, so a second call to confirm acts on
        // a dialog opened by the first.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Searches only the activity's window and does not wait; setText fires the field's text
     * watchers, just as typing would.
     */
    private fun typeSearch(text: String) =
        activity.window.decorView.all().filterIsInstance<EditText>().first { it.id == R.id.searchInput && it.isShown }.setText(text)

    /** The view with [id] on screen, once it is there. */
    private fun view(id: Int): View {
        // Looks only in the activity's window; use views() for anything inside a dialog or pop-up.
        // On failure, the message names the id and dumps the visible texts.
        val find = { activity.window.decorView.all().firstOrNull { it.id == id && it.isShown } }
        idleUntil { find() != null }
        return find() ?: error("no view ${activity.resources.getResourceEntryName(id)}:\n" + dump())
    }

    /**
     * Throws if no shown RecyclerView with this id exists. It has no wait, so callers poll it
     * inside idleUntil.
     */
    private fun list() = activity.window.decorView.all().filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
        .first { it.isShown && it.id == R.id.recyclerView }

    /**
     * Gives the titles of rows that are laid out, in view order, so rows scrolled far off screen
     * are absent.
     */
    private fun titles() = list().all().filter { it.id == R.id.title && it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /**
     * Returns the list's direct child whose subtree has the exact text; a nested match still gives
     * the whole row, which can be clicked or searched for its menu button.
     */
    private fun row(title: String): View = list().let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        .first { r -> r.all().any { it is TextView && it.text.toString() == title } }

    /**
     * Lists the visible texts of the activity's window, one per line, for error messages.
     */
    private fun dump() = activity.window.decorView.all().filter { it.isShown && it is TextView }
        .joinToString("\n") { (it as TextView).text.toString() }

    /** Job 34: a subscriber opens the Recipes tab and a category, and lands on its recipe list. */
    @Test
    fun browseRecipeCategories() {
        // A plan is passed because the category list is checked as a subscriber sees it.
        open("plus")
        tap("Breakfast")
        idleUntil { destination() == R.id.shortMealsFragment }
        assertEquals(R.id.shortMealsFragment, destination())
        idleUntil { shown("Bacon and egg cups") != null }
        assertNotNull(shown("Bacon and egg cups"))
    }

    /** Job 34: a FREE user finds the upsell page in place of the Favorites tab. */
    @Test
    fun freeUserSeesGoPremiumInFavoritesTab() {
        // No plan is passed, so the account is FREE.
        open(null)
        tap("Favorites")
        idleUntil { activity.findViewById<View>(R.id.goPremium)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.goPremium).isShown)
    }

    /** Job 35: the Foods tab lists the food categories; one opens its foods. */
    @Test
    fun browseFoodCategories() {
        open("plus")
        tap("Foods")
        tap("Dairy")
        idleUntil { shown("String cheese") != null }
        assertEquals(R.id.shortMealsFragment, destination())
    }

    /** Job 36 and 48: own foods sort Z to A; deleting one used in the plan asks again (426) and force-deletes it. */
    @Test
    fun sortAndForceDeleteOwnFood() {
        open("plus")
        val db = server.db
        // The server handles requests on another thread, so the seeding happens under the
        // database's lock. The block returns the food that the plan item refers to.
        val used = synchronized(db) {
            val me = db.users.single()
            val made = listOf("Alpha shake", "Zeta bar").map { t -> db.next().let { id -> Meal(id, "food-item", "custom", t, owner = me.id,
                categories = mutableListOf(CUSTOM_FOODS), nutri = Nutri(100.0), unit = "serving", amount = 1.0).also { db.meals[id] = it } } }
            // Puts "Alpha shake" in today's breakfast plan, which is what makes its deletion ask a
            // second time.
            db.items += Item(db.next(), me.id, true, "weekly", LocalDate.now(), "breakfast", made[0].id, created = Instant.now())
            made[0]
        }
        tap("Foods")
        tap("My foods")
        idleUntil { titles().size == 2 }
        // Sorting needs two trips through the same menu: the first picks the field and the second
        // picks the direction. The menu closes after each pick.
        view(R.id.secondRightIcon).performClick()
        pick("Title")
        view(R.id.secondRightIcon).performClick()
        pick("Z to A")
        idleUntil { titles().firstOrNull() == "Zeta bar" }
        assertEquals(listOf("Zeta bar", "Alpha shake"), titles())
        row("Alpha shake").findViewById<View>(R.id.editDeleteMenu).performClick()
        pick("Delete")
        // The first confirm approves the delete. The second approves the further prompt for a food
        // still in use.
        confirm()
        confirm()
        idleUntil { titles() == listOf("Zeta bar") }
        // A forced delete removes both the food and every plan item pointing to it.
        assertNull(db.meals[used.id])
        assertTrue(db.items.none { it.meal == used.id })
        assertEquals(listOf("Zeta bar"), titles())
    }

    /** Jobs 36 and 48: an own food deleted on its details screen is gone from its list on return. */
    @Test
    fun ownFoodDeletedOnItsDetailsLeavesTheList() {
        open("plus")
        val db = server.db
        synchronized(db) {
            val me = db.users.single()
            // Two own foods, neither in the plan, so this delete needs only one confirmation.
            listOf("Alpha shake", "Zeta bar").forEach { t -> db.next().let { id -> db.meals[id] = Meal(id, "food-item", "custom", t, owner = me.id,
                categories = mutableListOf(CUSTOM_FOODS), nutri = Nutri(100.0), unit = "serving", amount = 1.0) } }
        }
        tap("Foods")
        tap("My foods")
        idleUntil { titles().size == 2 }
        tap("Zeta bar")
        idleUntil { destination() == R.id.recipeDetailsFragment }
        view(R.id.deleteIcon).performClick()
        confirm()
        // After the delete the app returns to the list by itself, and the list must already leave
        // out the deleted food.
        idleUntil { destination() == R.id.shortMealsFragment && titles() == listOf("Alpha shake") }
        assertEquals(listOf("Alpha shake"), titles())
    }

    /** Job 37: search waits for three characters, then lists matching recipes; the query is searched on the tab switched to. */
    @Test
    fun searchNeedsThreeCharacters() {
        open("plus")
        view(R.id.searchBar).performClick()
        idleUntil { destination() == R.id.searchMealsFragment }
        // A two-letter query; the wait that follows has a condition that never holds, and then no
        // result may be on screen.
        typeSearch("co")
        idleUntil { false }
        assertNull(shown("Cobb salad"))
        typeSearch("cob")
        idleUntil { shown("Cobb salad") != null }
        assertNotNull(shown("Cobb salad"))
        typeSearch("almond")
        idleUntil { shown("Almond flour pancakes") != null }
        // The tab label comes from resources. The "almond" query typed earlier must then show food
        // results on that tab.
        tap(activity.getString(R.string.foods))
        idleUntil { shown("Almonds") != null }
        assertNotNull(shown("Almonds"))
    }

    /** Job 38: a food opens on its details screen from its category list, with its add buttons worded. */
    @Test
    fun readAFood() {
        open("plus")
        tap("Foods")
        tap("Dairy")
        idleUntil { shown("String cheese") != null }
        row("String cheese").performClick()
        idleUntil { destination() == R.id.recipeDetailsFragment && shown("String cheese") != null }
        assertEquals(R.id.recipeDetailsFragment, destination())
        assertNotNull(shown("String cheese"))
        assertNotNull(shown("Add to my macro tracker"))
        assertNotNull(shown("Add to my meal plan"))
    }

    /** Jobs 39 and 40: a recipe opens as its blog page, which is mapped to the recipe; its note is written from the menu. */
    @Test
    fun blogPageMapsToRecipeAndKeepsANote() {
        open("plus")
        tap("Lunch")
        idleUntil { shown("Cobb salad") != null }
        row("Cobb salad").performClick()
        idleUntil { destination() == R.id.recipeDetailsWebViewFragment }
        // Robolectric's WebView loads nothing; the shadow only records the URL asked for, which is
        // what the next wait polls.
        val web = view(R.id.webView) as android.webkit.WebView
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertNotNull(shown("Add to my meal plan"))
        // the device's browser engine: the page reports it was visited
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, shadowOf(web).lastLoadedUrl, false)
        // The right icon opens the recipe's menu, where Notes leads to the note editor; on the
        // note screen, the same id saves the note.
        view(R.id.rightIcon).performClick()
        pick("Notes")
        idleUntil { destination() == R.id.recipeNoteFragment }
        (view(R.id.notesEditText) as EditText).setText("Less bacon")
        view(R.id.rightIcon).performClick()
        // Notes are stored on the user, keyed by the meal's id.
        val cobb = server.db.meals.values.first { it.title == "Cobb salad" }.id
        idleUntil { server.db.users.single().notes[cobb] != null }
        assertEquals("Less bacon", server.db.users.single().notes[cobb])
    }

    /** Jobs 42 and 43: a favourite and a recently eaten meal show in their tabs. */
    @Test
    fun favouritesAndRecentTabs() {
        open("plus")
        val me = server.db.users.single()
        val cobb = server.db.meals.values.first { it.title == "Cobb salad" }.id
        val salmon = server.db.meals.values.first { it.title == "Garlic butter salmon" }.id
        // Seeds one favourite and one recent entry under the lock, after open, so the tabs load
        // them when first shown.
        synchronized(server.db) { me.favourites += cobb; me.recent[salmon] = Instant.now() }
        tap("Favorites")
        idleUntil { shown("Cobb salad") != null }
        assertNotNull(shown("Cobb salad"))
        tap("Recent")
        idleUntil { shown("Garlic butter salmon") != null }
        assertNotNull(shown("Garlic butter salmon"))
    }

    /** Job 41: a review without text needs at least 4 stars; with 5 stars it is posted, and "See all" lists it with its date. */
    @Test
    fun blankReviewNeedsFourStars() {
        open("plus")
        tap("Lunch")
        idleUntil { shown("Cobb salad") != null }
        val cobb = server.db.meals.values.first { it.title == "Cobb salad" }.id
        // the native details of a blog recipe are the meal plan's and tracker's way in
        activity.findNavController(R.id.navHostFragment).navigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToRecipeDetailsFragment(RecipeDetailsArgs(NavigationContext.Recipes, cobb, browsingContext = true, variantId = null)))
        idleUntil { shown("Cobb salad") != null }
        // Scrolls to the last adapter position so the review controls near the bottom get laid
        // out.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        view(R.id.leaveReview).performClick()
        idleUntil { destination() == R.id.addReviewFragment }
        (view(R.id.ratingBar) as RatingBar).rating = 3f
        view(R.id.rightIcon).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(server.db.reviews.isEmpty())
        (view(R.id.ratingBar) as RatingBar).rating = 5f
        view(R.id.rightIcon).performClick()
        idleUntil { server.db.reviews.isNotEmpty() }
        assertEquals(listOf(5.0), server.db.reviews.map { it.rate })
        // Builds the expected text from the stored review date in UTC with a US pattern, for
        // example "Mar 5, 2024", and finds that exact text in the list.
        val date = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(server.db.reviews.single().date.atZone(ZoneOffset.UTC))
        idleUntil { destination() == R.id.recipeDetailsFragment && shown("Cobb salad") != null }
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        view(R.id.seeAll).performClick()
        idleUntil { destination() == R.id.recipeReviewsFragment && shown(date) != null }
        assertNotNull(shown(date))
    }

    /** Job 41: a reply posted from a review's thread shows in that thread, which reloads without crashing the app. */
    @Test
    fun replyShowsInThread() {
        // Catches crashes on the main thread, so a failure while the thread reloads is recorded
        // and does not end the test at once.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            open("plus")
            tap("Lunch")
            idleUntil { shown("Cobb salad") != null }
            val cobb = server.db.meals.values.first { it.title == "Cobb salad" }.id
            // Seeds one review for the salad under the lock, before the details screen opens, so
            // it is loaded with the page.
            synchronized(server.db) { server.db.reviews += Review(server.db.next(), cobb, 0, "Alex", 0, "Lovely salad.", 5.0, server.db.now()) }
            activity.findNavController(R.id.navHostFragment).navigate(ShortMealsFragmentDirections
                .actionShortMealsFragmentToRecipeDetailsFragment(RecipeDetailsArgs(NavigationContext.Recipes, cobb, browsingContext = true, variantId = null)))
            idleUntil { shown("Cobb salad") != null }
            list().scrollToPosition(list().adapter!!.itemCount - 1)
            idleUntil { shown("Lovely salad.") != null }
            // The review row's details view opens that review's thread.
            list().all().first { it.id == R.id.details && it.isShown }.performClick()
            idleUntil { destination() == R.id.recipeReviewsFragment && shown("Lovely salad.") != null }
            tap("Reply")
            idleUntil { destination() == R.id.addReviewFragment }
            (view(R.id.reviewOrQuestionEditText) as EditText).setText("Thanks!")
            view(R.id.rightIcon).performClick()
            idleUntil { destination() == R.id.recipeReviewsFragment && shown("Thanks!") != null }
            assertNotNull(shown("Thanks!"))
        } finally {
            // Restored in finally, so later tests get the original handler even when an assertion
            // fails. The crash check runs after it.
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A step that names another recipe in a tip with no link data still shows, numbered, in the recipe's details. */
    @Test
    fun stepWithAnUnlinkedRecipeTipShows() {
        open("plus")
        tap("Lunch")
        idleUntil { shown("Cobb salad") != null }
        val cobb = server.db.meals.values.first { it.title == "Cobb salad" }
        synchronized(server.db) {
            // A step with a recipe span that has no link data. It must show as plain text with its
            // step number, "1. Serve with garlic bread.", after the markup is removed.
            cobb.instructions = mutableListOf(Step(null, "Serve with <span data-recipe=\"{&quot;rpid&quot;:&quot;3001&quot;}\">garlic bread</span>."))
        }
        activity.findNavController(R.id.navHostFragment).navigate(ShortMealsFragmentDirections
            .actionShortMealsFragmentToRecipeDetailsFragment(RecipeDetailsArgs(NavigationContext.Recipes, cobb.id, browsingContext = true, variantId = null)))
        idleUntil { shown("Cobb salad") != null }
        // Each check that fails scrolls 400 pixels down; let { false } keeps the scroll from
        // ending the wait, so the wait lasts until the step is laid out.
        idleUntil { shown("1. Serve with garlic bread.") != null || list().scrollBy(0, 400).let { false } }
        assertNotNull(shown("1. Serve with garlic bread."))
    }

    /** Job 47: a user creates a food from the Foods tab: name, amount, unit, category, then Save; an edit of its amount is kept. */
    @Test
    fun createAndEditAFood() {
        open("plus")
        tap("Foods")
        view(R.id.addCustomFood).performClick()
        idleUntil { destination() == R.id.customizeFoodFragment }
        (view(R.id.nameEditText) as EditText).setText("Keto shake")
        // The amount field is a compound view; the value goes in the first EditText inside it.
        view(R.id.amount).all().filterIsInstance<EditText>().first().setText("250")
        (view(R.id.unitsEditText) as EditText).setText("ml")
        val category = view(R.id.categoriesEditText) as android.widget.AutoCompleteTextView
        // Waits until the categories have loaded before typing, so the filter has entries to
        // match.
        idleUntil { (category.adapter?.count ?: 0) > 0 }
        category.setText("Dairy")
        category.showDropDown()
        pick("Dairy & Eggs")
        // Fills only the first nutrient field, here with 180.
        view(R.id.nutrientsEditor).all().filterIsInstance<EditText>().first().setText("180")
        // The right icon opens a separate window whose Save is found through views(), since view()
        // sees only the activity's window.
        view(R.id.rightIcon).performClick()
        idleUntil { views().any { it.id == R.id.save && it.isShown } }
        views().first { it.id == R.id.save && it.isShown }.performClick()
        idleUntil { server.db.meals.values.any { it.title == "Keto shake" } }
        val food = server.db.meals.values.single { it.title == "Keto shake" }
        // "250" typed as text comes back from the server as the number 250.0, with unit "ml".
        assertEquals(250.0, food.amount, 0.0)
        assertEquals("ml", food.unit)
        assertEquals(listOf(2L), food.categories)
        idleUntil { destination() != R.id.customizeFoodFragment }
        tap("My foods")
        idleUntil { destination() == R.id.shortMealsFragment && shown("Keto shake") != null }
        row("Keto shake").findViewById<View>(R.id.editDeleteMenu).performClick()
        pick("Edit")
        idleUntil { destination() == R.id.customizeFoodFragment }
        // The form is filled from the row, then again with the back end's food: the user types once it has loaded.
        val amount = { view(R.id.amount).all().filterIsInstance<EditText>().first() }
        // The stored 250.0 is shown back as "250.0". Waiting for it and for the progress view to
        // hide means the later load cannot overwrite the typed 450.
        idleUntil { views().none { it.id == R.id.progressView && it.isShown } && amount().text.toString() == "250.0" }
        amount().setText("450")
        view(R.id.rightIcon).performClick()
        idleUntil { views().any { it.id == R.id.save && it.isShown } }
        views().first { it.id == R.id.save && it.isShown }.performClick()
        idleUntil { destination() != R.id.customizeFoodFragment }
        // The Meal read before the edit is checked again, so the saved edit must change that same
        // stored object.
        assertEquals(450.0 to "ml", food.amount to food.unit)
    }
}
