package com.velrodor

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.accountdeletion.feedback.AccountDeletionFeedbackFragmentDirections
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs
import com.velrodor.feature.calculatemymacros.parent.CalculateMyMacrosFragmentDirections
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosContext
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.grocerylist.GroceryListFragmentDirections
import com.velrodor.feature.introductory.IntroductoryFragmentDirections
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.mymacros.MyMacrosFragmentDirections
import com.velrodor.feature.notification.notification_permissions.NotificationPermissionsFragmentDirections
import com.velrodor.feature.recipe_reviews.RecipeReviewsFragmentDirections
import com.velrodor.feature.recipedetails.scalerecipeyield.ScaleRecipeYieldFragmentDirections
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.selectappversion.SelectAppVersionFragmentDirections
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.supportwebview.SupportWebViewFragmentDirections
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings.WaterSettingsFragmentDirections
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerArgs
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/** The home graph inflates, holds every id the code navigates with, and the Directions land. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["androidx.navigation"],
    shadows = [NavigationGraphTest.ShadowNavType::class],
)
class NavigationGraphTest {
    /** Stands in for the fragment and dialog navigators, which need a FragmentManager. */
    private class StandInNavigator(val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
        override fun navigate(d: NavDestination, a: Bundle?, o: NavOptions?, e: Extras?) = d
        override fun popBackStack() = true
    }

    /** An argType whose class is not compiled yet reads as Parcelable, so the graph still inflates. */
    @Implements(NavType::class)
    class ShadowNavType {
        @ForType(NavType::class)
        interface Real {
            @Static @Direct
            fun fromArgType(type: String?, packageName: String?): NavType<*>
        }

        companion object {
            val notLoaded = mutableSetOf<String>()

            @JvmStatic @Implementation
            fun fromArgType(type: String?, packageName: String?): NavType<*> = try {
                reflector(Real::class.java).fromArgType(type, packageName)
            } catch (e: RuntimeException) {
                if (e.cause !is ClassNotFoundException) throw e
                notLoaded += type!!
                NavType.ParcelableType(Parcelable::class.java)
            }
        }
    }

    private val nav = NavController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator("fragment", StandInNavigator("fragment"))
        navigatorProvider.addNavigator("dialog", StandInNavigator("dialog"))
        setGraph(R.navigation.home)
    }
    private val graph: NavGraph get() = nav.graph
    private val sources = File("src/main/java").walk().filter { it.isFile }.toList()

    private fun id(name: String) = R.id::class.java.getField(name).getInt(null)
    private fun name(id: Int) = RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)

    @Test
    fun graphHoldsEveryIdTheCodeUses() {
        assertEquals(id("introductoryFragment"), graph.startDestination)
        assertEquals(69, graph.count())
        assertEquals(setOf("saveFoodOrRecipeFragment", "waterSettingsPickerFragment"),
            graph.filter { it.navigatorName == "dialog" }.map { name(it.id) }.toSet())
        val text = sources.joinToString("\n") { it.readText() }
        val viewIds = Regex("""id = R\.id\.(\w+);""").findAll(text).map { it.groupValues[1] }.toSet()
        val actions = Regex("""R\.id\.(action_\w+)""").findAll(text).map { it.groupValues[1] }.toSet()
        val destinations = Regex("""R\.id\.(\w+Fragment)\b""").findAll(text).map { it.groupValues[1] }
            .filter { !it.startsWith("action_") && it !in viewIds }.toSet()
        assertEquals(189, actions.size)
        for (name in destinations) assertNotNull(name, graph.findNode(id(name)))
        for (name in actions) {
            val action = graph.firstNotNullOfOrNull { it.getAction(id(name)) }
            assertNotNull(name, action?.let { graph.findNode(it.destinationId) })
        }
        // Only argument classes the code imports and the build doesn't compile yet may be missing.
        val excluded = File("build/excluded.txt").readLines().toSet()
        for (type in ShadowNavType.notLoaded) {
            val path = "src/main/java/" + type.replace('.', '/') + ".kt"
            assertTrue(type, "import $type\n" in text && (path in excluded || !File(path).exists()))
        }
    }

    private fun landsOn(from: String, directions: NavDirections, to: String, key: String, value: Any) {
        nav.navigate(id(from))
        nav.navigate(directions)
        val entry = nav.currentBackStackEntry!!
        assertEquals(to, name(entry.destination.id))
        assertEquals(value, entry.arguments!!.get(key))
    }

    @Test
    fun directionsLandOnTheirDestinationWithTheirArguments() {
        val support = SupportArgs("help")
        val macros = CalculateMyMacrosArgs(CalculateMyMacrosContext.MORE)
        landsOn("introductoryFragment", HomeDirections.actionGlobalSupportFragment(support), "supportFragment", "args", support)
        landsOn("introductoryFragment", IntroductoryFragmentDirections.actionIntroductoryFragmentToCalculateMyMacrosFragment(macros),
            "calculateMyMacrosFragment", "calculateMyMacrosArgs", macros)
        landsOn("calculateMyMacrosFragment", CalculateMyMacrosFragmentDirections.actionCalculateMyMacrosFragmentToSignUpFragment(SignUpArgs.BaseContext),
            "signUpFragment", "signUpArgs", SignUpArgs.BaseContext)
        landsOn("accountDeletionFeedbackFragment", AccountDeletionFeedbackFragmentDirections
            .actionAccountDeletionFeedbackFragmentToAccountDeletionFragment(AccountDeletionArgs("bye")), "accountDeletionFragment", "args", AccountDeletionArgs("bye"))
        landsOn("groceryListFragment", GroceryListFragmentDirections.actionGroceryListFragmentToDownloadPdfFragment(DownloadPdfArgs.GroceryListContext),
            "downloadPdfFragment", "downloadPdfArgs", DownloadPdfArgs.GroceryListContext)
        landsOn("myMacrosFragment", MyMacrosFragmentDirections.actionMyMacrosFragmentToCalculateMyMacrosFragment(macros),
            "calculateMyMacrosFragment", "calculateMyMacrosArgs", macros)
        landsOn("supportWebViewFragment", SupportWebViewFragmentDirections.actionSupportWebViewFragmentToSupportFragment(support),
            "supportFragment", "args", support)
        val blog = RecipeDetailsWebViewArgs(NavigationContext.Recipes, "https://example.com/post")
        landsOn("recipeReviewsFragment", RecipeReviewsFragmentDirections.actionRecipeReviewsFragmentToRecipeDetailsWebViewFragment(blog),
            "recipeDetailsWebViewFragment", "recipeDetailsWebViewArgs", blog)
        landsOn("scaleRecipeYieldFragment", ScaleRecipeYieldFragmentDirections.actionScaleRecipeYieldFragmentToRecipeDetailsWebViewFragment(blog),
            "recipeDetailsWebViewFragment", "recipeDetailsWebViewArgs", blog)
        val picker = WaterSettingsPickerArgs(Container.values().first(), 0.5f, 2)
        landsOn("waterSettingsFragment", WaterSettingsFragmentDirections.actionWaterSettingsFragmentToWaterSettingsPickerFragment(picker),
            "waterSettingsPickerFragment", "args", picker)
        landsOn("selectAppVersionFragment", SelectAppVersionFragmentDirections.actionTutorialFragmentToMacroTrackerFragment(MacroTrackerArgs(true)),
            "macroTrackerFragment", "args", MacroTrackerArgs(true))
        landsOn("notificationPermissionsFragment", NotificationPermissionsFragmentDirections.actionTutorialFragmentToMacroTrackerFragment(MacroTrackerArgs(false)),
            "macroTrackerFragment", "args", MacroTrackerArgs(false))
        // The onboarding actions into the tracker clear the back stack, so Back leaves the app.
        assertNull(nav.previousBackStackEntry)
    }
}
