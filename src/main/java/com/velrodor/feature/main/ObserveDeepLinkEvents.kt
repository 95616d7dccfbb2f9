/*
 * Collects deep-link and notification events from the activity's view model and turns each one
 * into a dialog, an external intent, a navigation step or a loading-screen change. The activity
 * supplies the view model, navController and binding, so it must be set up before this runs.
 */
package com.velrodor.feature.main

import android.view.View
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.extension.safeNavigate
import com.velrodor.feature.deep_link.DeepLinkEvent
import com.velrodor.feature.recipedetails.parent.RecipeDetailsFragmentArgs
import com.velrodor.feature.recipedetailswebview.RecipeDetailsWebViewFragmentArgs
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends for as long as the flow keeps emitting or until the calling scope is cancelled, so
 * launch it in a scope tied to the activity's lifetime.
 */
internal suspend fun CoroutineScope.observeDeepLinkEvents(activity: MainActivity) {
    activity.deepLinkAndNotificationViewModel.eventFlow.collect { event ->
        Bugfender.i(this@observeDeepLinkEvents.javaClass.simpleName, "deepLinkViewModelEvent: ${event.javaClass.simpleName}")
        when (event) {
            is DeepLinkEvent.ShowDialog -> {
                activity.showDialog(
                    title = event.title,
                    message = event.message
                )
            }
            is DeepLinkEvent.LaunchIntent -> {
                activity.startActivity(event.intent)
            }
            is DeepLinkEvent.NavigateToRecipeDetailsFragment -> {
                // Wrapping the event's arguments in the generated args class makes toBundle
                // produce the keys the destination reads.
                val args = RecipeDetailsFragmentArgs(event.args)
                activity.navController.safeNavigate(R.id.recipeDetailsFragment, args = args.toBundle())
            }
            is DeepLinkEvent.NavigateToRecipeDetailsWebViewFragment -> {
                val args = RecipeDetailsWebViewFragmentArgs(event.args)
                activity.navController.safeNavigate(R.id.recipeDetailsWebViewFragment, args = args.toBundle())
            }
            is DeepLinkEvent.ShowLoading -> {
                // While loading, the overlay is shown and the bottom navigation is dimmed to 0.1
                // alpha; when loading ends, both are restored.
                activity.binding.loadingScreen.visibility = if (event.isLoading) View.VISIBLE else View.GONE
                activity.binding.bottomNavigation.alpha = if (event.isLoading) 0.1f else 1f
            }
            is DeepLinkEvent.NavigateToMealPlanFragment -> activity.navController.safeNavigate(R.id.mealPlanFragment)
            is DeepLinkEvent.NavigateToRecipesFragment -> activity.navController.safeNavigate(R.id.recipesFragment)
        }
    }
}
