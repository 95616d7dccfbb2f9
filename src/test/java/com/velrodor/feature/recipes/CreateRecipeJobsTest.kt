package com.velrodor.feature.recipes

import android.Manifest
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.velrodor.R
import com.velrodor.feature.camera.backCamera
import com.velrodor.feature.camera.showFrame
import com.velrodor.feature.camera.shutDownCamera
import com.velrodor.start.idleUntil
import com.velrodor.start.launch
import com.velrodor.start.leave
import com.velrodor.start.notificationsAsked
import com.velrodor.start.signUp
import com.velrodor.start.subscribe
import com.velrodor.stubs.server.Server
import com.velrodor.stubs.server.Item
import java.time.Instant
import java.time.LocalDate
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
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
    fun stop() {
        leave()
        server.stop()
        shutDownCamera()
    }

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

    /** Takes the suggestion [title] of the field [id] once its list is shown, as a tap on that row does. */
    private fun complete(id: Int, title: String) {
        val field = view(id) as android.widget.AutoCompleteTextView
        val at = { (0 until (field.adapter?.count ?: 0)).firstOrNull { field.adapter.getItem(it).toString() == title } }
        idleUntil { field.isPopupShowing && at() != null }
        field.listSelection = at() ?: error("no suggestion $title")
        field.performCompletion()
    }

    /** The camera's frames show a QR code of [text]; they reach the scanner's analyzer on the camera's own thread. */
    private fun showQrCode(text: String) {
        val screen = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        // the sensor lies on its side (rotation 90): the code sits upright in the screen's scan box
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 110, 110)
        val luma = ByteArray(640 * 480) { i -> val x = 294 - i / 640; val y = i % 640 - 222
            if (x in 0 until 110 && y in 0 until 110 && qr.get(x, y)) 0 else -1 }
        showFrame(screen, luma)
    }

    /** Lets a second pass, as a user does between fields (the form's debounced listeners run). */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun type(id: Int, text: String) = view(id).all().filterIsInstance<EditText>().first().run { requestFocus(); setText(text) }

    private fun dump() = views().filter { it.isShown }.joinToString("\n") {
        (runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() ?: it.javaClass.simpleName) + " " + ((it as? TextView)?.text ?: "")
    }

    /** Job 44: a FREE user's "add recipe" leads to the paywall. */
    @Test
    fun freeUserIsSentToThePaywall() {
        open(null)
        view(R.id.addCustomRecipe).performClick()
        idleUntil { destination() == R.id.chooseSubscriptionFragment }
        assertEquals(R.id.chooseSubscriptionFragment, destination())
    }

    /** Job 45: an ingredient the catalogue lacks needs an amount above 0; then it is created with its nutrients and listed. */
    @Test
    fun newIngredientNeedsAPositiveAmount() {
        open("plus")
        view(R.id.addCustomRecipe).performClick()
        type(R.id.recipeNameInputLayout, "Monk fruit tea")
        view(R.id.rightIcon).performClick()
        tap("Add ingredient")
        idleUntil { destination() == R.id.addIngredientFragment }
        settle()
        type(R.id.nameEditText, "Monk fruit")
        type(R.id.amount, "0")
        type(R.id.unitsEditText, "g")
        view(R.id.nutrientsEditor).all().filterIsInstance<EditText>().first().setText("20")
        view(R.id.rightIcon).performClick()
        idleUntil { shown("Please correct the highlighted fields") != null }
        assertEquals(R.id.addIngredientFragment, destination())
        assertNotNull((view(R.id.amount) as com.google.android.material.textfield.TextInputLayout).error)
        type(R.id.amount, "5")
        view(R.id.rightIcon).performClick()
        idleUntil { destination() == R.id.createRecipeFragment && shown("Monk fruit") != null }
        val made = server.db.meals.values.single { it.title == "Monk fruit" }
        assertEquals(5.0, made.amount, 0.0)
        assertEquals(20.0, made.nutri!!.calories, 0.0)
    }

    /** A subscriber's breakfast holds the meal; its tracker row is opened and "Customize recipe" tapped. */
    private fun customizeTracked(meal: Long, title: String) {
        val db = server.db
        open("plus") {
            synchronized(db) { db.items += Item(db.next(), db.users.single().id, false, "family-meal", LocalDate.now(), "breakfast", meal, created = Instant.now()) }
        }
        activity.findViewById<View>(R.id.macroTrackerFragment).performClick()
        tapRow(title)
        tap("Customize recipe")
    }

    /** Job 46: a subscriber customizes a tracked recipe; the variation replaces it in the tracker. */
    @Test
    fun customizeATrackedRecipe() {
        customizeTracked(3007, "Cobb salad")
        idleUntil { destination() == R.id.customizeRecipeFragment }
        // The form is filled from the arguments, then again with the back end's recipe; the name is typed (again) until it
        // outlasts that second fill.
        val name = { view(R.id.recipeNameEditText).all().filterIsInstance<EditText>().first() }
        var kept = 0
        idleUntil {
            if (name().text.toString() == "Cobb salad, no egg") ++kept >= 10
            else { type(R.id.recipeNameEditText, "Cobb salad, no egg"); kept = 0; false }
        }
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

    /** Job 47: a tracked food customized under its own name is refused, capital letters and all; nothing is saved. */
    @Test
    fun customizedFoodNeedsANewName() {
        customizeTracked(2001, "String cheese")
        idleUntil { destination() == R.id.customizeFoodFragment }
        val meals = server.db.meals.size
        // the name comes with the screen's arguments, the category with the back end's answers
        idleUntil { (view(R.id.nameEditText) as EditText).text.toString() == "String cheese" && (view(R.id.categoriesEditText) as EditText).text.isNotEmpty() }
        settle()
        view(R.id.rightIcon).performClick()
        idleUntil { shown("Your customized food must have a different name.") != null }
        assertNotNull(shown("Your customized food must have a different name."))
        assertEquals(meals, server.db.meals.size)
    }

    /** The cookbook collection asks for the book; "Register cookbook" opens the QR scanner. */
    private fun openCookbookScanner() {
        backCamera()
        open("plus")
        tap("Collections")
        tap("Keto Classics cookbook")
        tap("Register my cookbook")
        idleUntil { destination() == R.id.barcodeScannerFragment }
    }

    /** Then the cookbook's list opens, and its recipes open too. */
    private fun assertCookbookUnlocked() {
        idleUntil { destination() == R.id.shortMealsFragment }
        assertEquals(listOf(server.db.seed.promotions.single().uuid), server.db.users.single().promotions.toList())
        tapRow("Zucchini lasagna")
        idleUntil { destination() == R.id.recipeDetailsWebViewFragment }
        assertEquals(R.id.recipeDetailsWebViewFragment, destination())
    }

    /** Job 49: a code the back end refuses shows its message and unlocks nothing; the one printed in the book unlocks the cookbook. */
    @Test
    fun unlockTheCookbookByQrCode() {
        openCookbookScanner()
        showQrCode("https://mobile-api.example/cookbook?p=KETO-MODERN")
        idleUntil { shown("The promotion code is not valid.") != null }
        assertNotNull(shown("The promotion code is not valid."))
        assertEquals(R.id.getPromotionFragment, destination())
        assertEquals(emptyList<String>(), server.db.users.single().promotions.toList())
        tap("OK")
        tap("Register my cookbook")
        idleUntil { destination() == R.id.barcodeScannerFragment }
        showQrCode("https://mobile-api.example/cookbook?p=KETO-CLASSICS")
        assertCookbookUnlocked()
    }

    /** Job 49: a QR code that is no link (a phone number) is refused as a wrong code is, and unlocks nothing. */
    @Test
    fun aQrCodeThatIsNoLinkIsRefused() {
        openCookbookScanner()
        showQrCode("tel:+15550100")
        idleUntil { destination() == R.id.getPromotionFragment }
        assertEquals(R.id.getPromotionFragment, destination())
        assertEquals(emptyList<String>(), server.db.users.single().promotions.toList())
    }

    /** Job 49: "having trouble scanning" asks a question about the book; a wrong answer is refused, the right one unlocks it. */
    @Test
    fun unlockTheCookbookByAnswer() {
        openCookbookScanner()
        val questions = server.db.seed.promotions.single().questions
        fun answer(reply: (String?) -> String) {
            view(R.id.havingATroubleScanning).performClick()
            idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val asked = dialog.window!!.decorView.all().filterIsInstance<TextView>().map { it.text.toString() }.toSet()
            dialog.window!!.decorView.all().filterIsInstance<EditText>().first().setText(reply(questions.firstOrNull { it.question in asked }?.answer))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        answer { "margarine" }
        idleUntil { shown("The answer is not correct.") != null }
        assertNotNull(shown("The answer is not correct."))
        answer { it ?: error("the dialog shows no question of the book") }
        assertCookbookUnlocked()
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
        complete(R.id.nameEditText, "Egg")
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
        // the totals per serving: two eggs (100 g) over two servings, once the back end's nutrition is in
        val calories = { (view(R.id.infoView).findViewById<View>(R.id.calories).findViewById<TextView>(R.id.textView)).text.toString() }
        idleUntil { calories() == "71" }
        assertEquals("71", calories())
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
