/*
 * Binds a BottomNavigationView to a NavController in both directions. Taps go through navigate and
 * are redirected to the go-premium destination for gated tabs. Destination changes come back
 * through a listener that checks every menu item whose id is the new destination or one of its
 * parent graphs. The view is held weakly, and the listener unregisters itself on the first change
 * after the view is gone.
 */
package com.velrodor.base.ui.bottomnavigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.gopremium.GoPremiumFragmentArgs
import com.velrodor.feature.gopremium.model.GoPremiumArgs
import com.velrodor.feature.gopremium.model.GoPremiumScreenType
import java.lang.ref.WeakReference

/**
 * Bottom-navigation wiring as NavigationUI does it (the library's ui module is not used here)
 * plus the plan check: the planning tabs (meal plan and
 * grocery list) are Premium features, so without a Premium plan they open the go-premium page
 * with the bottom bar still shown. The tab stays selected while that page is open.
 */
object CustomNavigationUi {

    /**
     * Menu item ids that are also destination ids; opening a tab listed here requires
     * hasPremiumAccount.
     */
    private val premiumDestinations = setOf(R.id.mealPlanFragment, R.id.groceryListFragment)

    fun setupWithNavController(
        bottomNavigationView: BottomNavigationView,
        navController: NavController,
        userDataStorage: UserDataStorage
    ) {
        // The lambda's Boolean result decides selection: true marks the tapped item as checked.
        bottomNavigationView.setOnItemSelectedListener { item ->
            // The plan is read on every tap, so a purchase made meanwhile opens the tab at once.
            if (item.itemId in premiumDestinations && !userDataStorage.hasPremiumAccount) {
                // Returns navigate's result for the go-premium page, so the premium tab is marked
                // checked even though its own destination is not opened. The destination listener
                // keeps it that way, because go-premium matches no menu item.
                navigate(
                    navController,
                    R.id.goPremiumFragment,
                    GoPremiumFragmentArgs(
                        GoPremiumArgs(screenType = GoPremiumScreenType.BOTTOM_NAV, bottomNavIsVisible = true)
                    ).toBundle()
                )
            } else {
                // A plain tab navigates to the destination whose id equals the menu item id.
                navigate(navController, item.itemId, null)
            }
        }
        // Held weakly, as NavigationUI does, so the controller does not keep a destroyed view.
        val viewReference = WeakReference(bottomNavigationView)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                val view = viewReference.get()
                // The view has been garbage-collected; removing the listener here stops further
                // callbacks.
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this)
                    return
                }
                val menu = view.menu
                // Items are only ever checked, never unchecked here. When no item matches, as on
                // go-premium, the current selection is left as it is.
                for (index in 0 until menu.size()) {
                    val item = menu.getItem(index)
                    if (destination.isWithin(item.itemId)) {
                        item.isChecked = true
                    }
                }
            }
        })
    }

    /**
     * Tabs replace each other above the start destination, and tapping the open tab again does
     * not stack a copy. False (the item is not selected) when the id is no destination of the
     * graph.
     */
    private fun navigate(navController: NavController, destinationId: Int, arguments: Bundle?): Boolean {
        // popUpTo the start destination, non-inclusive, clears everything above it so tabs do not
        // pile up. launchSingleTop avoids pushing a second copy of the current top destination.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestination, false)
            .build()
        return try {
            navController.navigate(destinationId, arguments, options)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Walks from the destination up through its parent graphs. A tab whose id names a nested graph
     * therefore stays checked on any screen inside that graph.
     */
    private fun NavDestination.isWithin(id: Int): Boolean {
        var current: NavDestination? = this
        while (current != null) {
            if (current.id == id) return true
            current = current.parent
        }
        return false
    }
}
