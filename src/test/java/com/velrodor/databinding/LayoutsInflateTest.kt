/*
 * Finds every generated view-binding class next to R and calls its static inflate by reflection.
 * Each failure is collected as the binding's name with its innermost cause, and one assertion at
 * the end reports them all, so a single broken layout doesn't hide the others. Layouts inflate in
 * a context themed with AppTheme. ActivityMainBinding alone gets a real activity, whose fragment
 * factory returns an empty Fragment for any class name.
 */
package com.velrodor.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.velrodor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Inflates every layout through its binding class, as the app's screens and adapters do. */
@RunWith(RobolectricTestRunner::class)

class LayoutsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Only the bindings that compile are on the class path; the rest join as they do.
        val dir = File(File(R::class.java.getResource("R.class")!!.toURI()).parentFile, "databinding")
        // Names containing '$' are nested classes and are left out; sorting keeps the failure list
        // in a stable order.
        val names = dir.list().orEmpty().filter { it.endsWith("Binding.class") && '$' !in it }.sorted()
        // An empty list would let the test pass without checking anything, so at least one binding
        // must be found.
        assertTrue(names.isNotEmpty())
        // Layouts resolve theme attributes while inflating, so they need a context that carries
        // AppTheme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // activity_main's nav host is a fragment, so it needs an activity's inflater. The nav host
        // and its graph belong to the app's start, not to this test: it gets an empty fragment.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Any fragment class named in a layout becomes a plain Fragment, so the nav host never
        // loads its graph.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) = Fragment()
        }
        val failures = names.mapNotNull { file ->
            val binding = Class.forName("com.velrodor.databinding." + file.removeSuffix(".class"))
            val inflater = LayoutInflater.from(if (file == "ActivityMainBinding.class") activity else context)
            runCatching {
                // Picks the overload that takes an inflater and a parent; parameterCount > 1
                // excludes inflate(inflater) on its own.
                val inflate = binding.methods.first { it.name == "inflate" && it.parameterCount > 1 }
                // Three parameters means (inflater, parent, attachToParent); a merge layout's
                // binding offers only (inflater, parent), because it always attaches.
                if (inflate.parameterCount == 3) {
                    inflate.invoke(null, inflater, FrameLayout(context), false)
                } else {
                    // <merge> layouts attach to their parent
                    val parent: ViewGroup = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                    inflate.invoke(null, inflater, parent)
                }
            }.exceptionOrNull()?.let { "${binding.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // The joined failures, one binding per line, become the assertion's message.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
