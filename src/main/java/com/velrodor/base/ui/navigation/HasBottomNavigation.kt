package com.velrodor.base.ui.navigation

/**
 * Interface for managing the bottom navigation.
 */
interface HasBottomNavigation {

    /**
     * Set visibility for the [BottomNavigationView]
     */
    fun setBottomNavigationVisibility(visible: Boolean)
}
