package com.velrodor.feature.recipes

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.velrodor.R
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import com.velrodor.stubs.server.Item
import java.time.Instant
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Area D: own recipes (create, ingredients and steps, variations) and the cookbook promotion. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CreateRecipeJobsTest {

    private val server = Server().start().trustInJvm()

    @After
    fun stop() = server.stop()

    private lateinit var activity: FragmentActivity

    private fun open(plan: String?, before: () -> Unit = {}) {
        signUp("sam@example.com")
        plan?.let { subscribe(it) }
        notificationsAsked()
        before()
        activity = launch() as FragmentActivity
        idleUntil { destination() == R.id.macroTrackerFragment }
        activity.findViewById<View>(R.id.recipesFragment).performClick()
        idleUntil { shown("Breakfast") != null }
    }

    private fun destination() = activity.findNavController(R.id.navHostFragment).currentDestination?.id

    private fun View.all(): Sequence<View> = sequence {
        yield(this@all)
        if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
    }

    /** Every window's views: the activity's, dialogs' and pop-up menus'. */
    private fun views(): Sequence<View> {
        val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST") val names = g.javaClass.getMethod("getViewRootNames").invoke(g) as Array<String>
        return names.asSequence().map { g.javaClass.getMethod("getRootView", String::class.java).invoke(g, it) as View }.flatMap { it.all() }
    }

    private fun shown(text: String) = views().lastOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Taps the row or button that shows [text], once it is on screen. */
    private fun tap(text: String) {
        idleUntil { shown(text) != null }
        var v = shown(text) ?: error("\"$text\" is not on screen:\n" + dump())
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** The view with [id] on screen, once it is there. */
    private fun view(id: Int): View {
        val find = { views().lastOrNull { it.id == id && it.isShown } }
        idleUntil { find() != null }
        return find() ?: error("no view ${activity.resources.getResourceEntryName(id)}:\n" + dump())
    }

    /** Taps the list row that shows [text] (its title may open a dialog of its own). */
    private fun tapRow(text: String) {
        idleUntil { shown(text) != null }
        var v = shown(text)?.parent as? View ?: error("\"$text\" is not on screen:\n" + dump())
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** Picks [title] in the pop-up list on screen. */
    private fun pick(title: String) {
        val item = { views().firstOrNull { it is TextView && it.isShown && it.text.toString() == title && it.parent is android.widget.AdapterView<*> } }
        idleUntil { item() != null }
        val row: View = item() ?: error("no item $title:\n" + dump())
        val list = row.parent as android.widget.ListView
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.adapter.getItemId(pos))
    }

    /** Lets a second pass, as a user does between fields (the form's debounced listeners run). */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun type(id: Int, text: String) = view(id).all().filterIsInstance<EditText>().first().run { requestFocus(); setText(text) }

    private fun dump() = views().filter { it.isShown }.joinToString("\n") {
        (runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() ?: it.javaClass.simpleName) + " " + ((it as? TextView)?.text ?: "")
    }

    /** Job 46: a subscriber customizes a tracked recipe; the variation replaces it in the tracker. */
    @Test
    fun customizeATrackedRecipe() {
        val db = server.db
        open("plus") {
            synchronized(db) { db.items += Item(db.next(), db.users.single().id, false, "family-meal", LocalDate.now(), "breakfast", 3007, created = Instant.now()) }
        }
        activity.findViewById<View>(R.id.macroTrackerFragment).performClick()
        tapRow("Cobb salad")
        tap("Customize recipe")
        idleUntil { destination() == R.id.customizeRecipeFragment }
        type(R.id.recipeNameEditText, "Cobb salad, no egg")
        view(R.id.rightIcon).performClick()
        tap("Save and replace")
        idleUntil { destination() == R.id.macroTrackerItemDetailsFragment }
        view(R.id.leftIcon).performClick()
        idleUntil { destination() == R.id.macroTrackerFragment && shown("Cobb salad, no egg") != null }
        val variant = server.db.meals.values.single { it.title == "Cobb salad, no egg" }
        assertEquals(3007L, variant.parent)
        assertEquals(listOf(variant.id), server.db.items.filter { !it.plan }.map { it.meal })
        assertNotNull(shown("Cobb salad, no egg"))
    }

    /** Jobs 44 and 45: a subscriber creates a recipe: summary, an ingredient and a step, times, prep, then Save. */
    @Test
    fun createARecipe() {
        open("plus")
        view(R.id.addCustomRecipe).performClick()
        idleUntil { destination() == R.id.createRecipeFragment }
        type(R.id.recipeNameInputLayout, "Keto pancakes")
        view(R.id.rightIcon).performClick()
        type(R.id.ofServingsInputLayout, "2")
        tap("Add ingredient")
        idleUntil { destination() == R.id.addIngredientFragment }
        settle()
        type(R.id.nameEditText, "Egg")
        pick("Egg")
        type(R.id.amount, "2")
        type(R.id.unitsEditText, "piece")
        settle()
        view(R.id.rightIcon).performClick()
        idleUntil { destination() == R.id.createRecipeFragment }
        tap("Add step")
        idleUntil { destination() == R.id.addStepFragment }
        type(R.id.notes, "Whisk and fry.")
        view(R.id.rightIcon).performClick()
        idleUntil { destination() == R.id.createRecipeFragment && shown("1. Whisk and fry.") != null }
        // the totals per serving: two eggs (100 g) over two servings
        assertEquals("71", (view(R.id.infoView).findViewById<View>(R.id.calories).findViewById<TextView>(R.id.textView)).text.toString())
        view(R.id.rightIcon).performClick()
        type(R.id.totalTime, "15")
        view(R.id.rightIcon).performClick()
        idleUntil { shown("Step 4 of 4") != null }
        view(R.id.rightIcon).performClick()
        idleUntil { destination() == R.id.saveFoodOrRecipeFragment }
        view(R.id.save).performClick()
        idleUntil { destination() == R.id.recipesFragment }
        val recipe = server.db.meals.values.single { it.title == "Keto pancakes" }
        assertEquals(server.db.users.single().id, recipe.owner)
        assertEquals(2.0, recipe.servings, 0.0)
        assertEquals(listOf("Egg 2.0 piece"), recipe.ingredients.map { "${it.name} ${it.amount} ${it.unit}" })
        assertEquals(listOf("Whisk and fry."), recipe.instructions.map { it.text })
    }
}
