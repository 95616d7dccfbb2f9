/*
 * Attaches a BottomNavigationView to a NavController by handing both, plus the user data storage,
 * to CustomNavigationUi.
 */
package com.velrodor.base.ui.bottomnavigation

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrodor.base.datasource.preferences.UserDataStorage

/**
 * Extension function to enable using the custom navigation logic
 */
fun BottomNavigationView.setupWithNavControllerWithCustomLogic(
	navController: NavController,
	userDataStorage: UserDataStorage
) {
	// This receiver view is passed as the first argument, and the function adds no logic of its
	// own.
	CustomNavigationUi.setupWithNavController(this, navController, userDataStorage)
}
