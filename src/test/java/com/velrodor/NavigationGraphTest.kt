/*
 * Checks the home navigation graph against the code that navigates with it, under Robolectric and
 * without showing any screen. A NavController gets a StandInNavigator for the fragment and dialog
 * tags and then inflates R.navigation.home. graphHoldsEveryIdTheCodeUses scans the text of
 * src/main/java for destination and action ids and looks each one up in the graph.
 * everyDirectionsClassLandsWithItsArguments loads every compiled Directions companion, calls one
 * action per class with values from sample, and uses landsOn to compare where the action lands and
 * what arguments arrive. Both tests share the one controller, so landsOn first moves to the
 * action's source destination.
 */
package com.velrodor

import android.app.Application
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.velrodor.feature.macrotracker.MacroTrackerFragmentDirections
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.feature.whats_new.model.WhatsNewType
import com.velrodor.feature.whats_new.onetime.WhatsNewOneTimeFragmentDirections
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home graph inflates, holds every id the code navigates with, and the Directions land. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphTest {
    /** Stands in for the fragment and dialog navigators, which need a FragmentManager. */
    private class StandInNavigator(val name: String) : Navigator<NavDestination>() {
        /**
         * Each destination carries this navigator's name, so graph inflation can build the
         * fragment and dialog nodes, and the dialog filter below can tell them apart by
         * navigatorName.
         */
        override fun createDestination() = NavDestination(name)
        /**
         * Returning the destination, not null, makes NavController push it as the new back stack
         * entry, which landsOn then reads.
         */
        override fun navigate(d: NavDestination, a: Bundle?, o: NavOptions?, e: Extras?) = d
        override fun popBackStack() = true
    }

    /**
     * The two navigators must be registered before setGraph, because inflating the graph asks the
     * provider for a navigator by each node's tag and fails on a name it does not know.
     */
    private val nav = NavController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator("fragment", StandInNavigator("fragment"))
        navigatorProvider.addNavigator("dialog", StandInNavigator("dialog"))
        setGraph(R.navigation.home)
    }
    private val graph: NavGraph get() = nav.graph
    /**
     * Every file under the main source tree, read relative to the directory the tests run in; an
     * empty walk leaves the id sets empty, and the action count assertion fails.
     */
    private val sources = File("src/main/java").walk().filter { it.isFile }.toList()

    /**
     * Reads the static R.id field by reflection; an unknown name throws and fails the test.
     */
    private fun id(name: String) = R.id::class.java.getField(name).getInt(null)
    private fun name(id: Int) = RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)

    @Test
    fun graphHoldsEveryIdTheCodeUses() {
        assertEquals(id("introductoryFragment"), graph.startDestination)
        // Counts only the graph's direct children.
        assertEquals(69, graph.count())
        assertEquals(setOf("saveFoodOrRecipeFragment", "waterSettingsPickerFragment"),
            graph.filter { it.navigatorName == "dialog" }.map { name(it.id) }.toSet())
        val text = sources.joinToString("\n") { it.readText() }
        // Names assigned in statements of the form "id = R.id.name;" count as view ids and are
        // dropped from the destinations below, even when they end in Fragment.
        val viewIds = Regex("""id = R\.id\.(\w+);""").findAll(text).map { it.groupValues[1] }.toSet()
        val actions = Regex("""R\.id\.(action_\w+)""").findAll(text).map { it.groupValues[1] }.toSet()
        // For example, R.id.macroTrackerFragment yields macroTrackerFragment; a match that starts
        // with action_ is left to the action set.
        val destinations = Regex("""R\.id\.(\w+Fragment)\b""").findAll(text).map { it.groupValues[1] }
            .filter { !it.startsWith("action_") && it !in viewIds }.toSet()
        // Distinct action names referenced anywhere in the sources; adding or removing one changes
        // this number.
        assertEquals(189, actions.size)
        for (name in destinations) assertNotNull(name, graph.findNode(id(name)))
        for (name in actions) {
            // NavDestination.getAction falls back to the parent graph, so a global action is found
            // through any child.
            val action = graph.firstNotNullOfOrNull { it.getAction(id(name)) }
            // Fails, with the action's name as the message, when no destination offers the action
            // or its target is not in the graph.
            assertNotNull(name, action?.let { graph.findNode(it.destinationId) })
        }
    }

    /** A value of [c]: a constant, an object, or built from its smallest constructor. */
    private fun sample(c: Class<*>): Any? = when {
        // For example, a class whose smallest constructor takes (Long, String) is built as (1L,
        // "x"); synthetic constructors and those taking a Parcel are skipped, private ones are
        // made accessible, and each parameter is filled by recursion.
        c == Int::class.javaPrimitiveType || c == Int::class.javaObjectType -> 1
        c == Long::class.javaPrimitiveType || c == Long::class.javaObjectType -> 1L
        c == Float::class.javaPrimitiveType || c == Float::class.javaObjectType -> 1f
        c == Boolean::class.javaPrimitiveType || c == Boolean::class.javaObjectType -> true
        c == String::class.java -> "x"
        c.isEnum -> c.enumConstants.first()
        c.isArray -> java.lang.reflect.Array.newInstance(c.componentType, 0)
        // Checked before the interface case, so List and Map parameters get real empty collections
        // rather than proxies.
        Collection::class.java.isAssignableFrom(c) -> ArrayList<Any>()
        Map::class.java.isAssignableFrom(c) -> HashMap<Any, Any>()
        // A Kotlin object exposes its single instance in a static INSTANCE field.
        c.declaredFields.any { it.name == "INSTANCE" } -> c.getField("INSTANCE").get(null)
        c.isInterface -> Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, _, _ -> null }
        // For an abstract type such as a sealed class, builds its first concrete nested subclass.
        Modifier.isAbstract(c.modifiers) -> sample(c.declaredClasses.first { c.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) })
        else -> c.declaredConstructors.filter { !it.isSynthetic && android.os.Parcel::class.java !in it.parameterTypes }.minBy { it.parameterCount }
            .apply { isAccessible = true }.let { k -> k.newInstance(*k.parameterTypes.map(::sample).toTypedArray()) }
    }

    @Test
    fun everyDirectionsClassLandsWithItsArguments() {
        // Reads compiled class files, so it sees only what the build has produced;
        // target/classes/com/velrodor/XDirections$Companion.class becomes the class name
        // com.velrodor.XDirections$Companion.
        val classes = File("target/classes").walk().filter { it.name.endsWith("Directions\$Companion.class") }
            .map { Class.forName(it.path.removePrefix("target/classes/").removeSuffix(".class").replace('/', '.')) }
        var count = 0
        for (companion in classes) {
            // Picks one argument-taking action per class by name order, with global actions
            // prefixed "~" so they sort after every local one; a class whose actions take no
            // arguments is skipped.
            val method = companion.methods.filter { it.name.startsWith("action") && it.parameterCount > 0 }
                .minByOrNull { (if (it.name.startsWith("actionGlobal")) "~" else "") + it.name } ?: continue
            // The Companion instance that the action method is invoked on.
            val owner = companion.enclosingClass.getField("Companion").get(null)
            val directions = method.invoke(owner, *method.parameterTypes.map(::sample).toTypedArray()) as NavDirections
            val action = name(directions.actionId)
            // The source is the first top-level destination that resolves the action id. The
            // expected target is the action's resource name without its prefix: action_global_x
            // gives x, and action_a_to_b gives b, because the lazy .+? stops at the first _to_.
            landsOn(graph.first { it.getAction(directions.actionId) != null }.id, directions, action.replace(Regex("^action_(global_|.+?_to_)"), ""))
            count++
        }
        // Only classes that reached landsOn are counted.
        assertEquals(69, count)
        // The tracker's one-time what's-new opens its own screen, whose actions lead back to the tracker.
        landsOn(id("macroTrackerFragment"), MacroTrackerFragmentDirections
            .actionMacroTrackerFragmentToWhatsNewCookbookFragment(WhatsNewArgs(WhatsNewType.MACRO_TRACKER)), "whatsNewOneTimeFragment")
        nav.navigate(WhatsNewOneTimeFragmentDirections.actionWhatsNewCookbookFragmentToMacroTrackerFragment())
        assertEquals("macroTrackerFragment", name(nav.currentDestination!!.id))
        // The onboarding actions into the tracker clear the back stack, so Back leaves the app.
        assertNull(nav.previousBackStackEntry)
    }

    private fun landsOn(from: Int, directions: NavDirections, to: String) {
        // Moves to the source first, since an action is resolved from the current destination.
        nav.navigate(from)
        nav.navigate(directions)
        val entry = nav.currentBackStackEntry!!
        // A target name ending in 2 is expected to land on the destination without it, so
        // recipeFragment2 lands on recipeFragment; the action's name is the failure message.
        assertEquals(name(directions.actionId), to.removeSuffix("2"), name(entry.destination.id))
        // Every argument the Directions put in their bundle must arrive unchanged in the new
        // entry's arguments.
        for (key in directions.arguments.keySet()) assertEquals(key, directions.arguments.get(key), entry.arguments!!.get(key))
    }
}
