/*
 * Defines the closed set of deep-link outcomes that a consumer can act on: toggling a loading
 * state, showing a titled dialog, moving to recipes, meal plan or recipe details screens with
 * arguments, or launching an Intent.
 */
package com.velrodor.feature.deep_link

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

/**
 * Being sealed, a Kotlin `when` over these cases can be exhaustive without an else branch.
 */
sealed class DeepLinkEvent {
    data class ShowLoading(val isLoading: Boolean) : DeepLinkEvent()

    data class ShowDialog(
        val title: RString,
        val message: RString
    ) : DeepLinkEvent()

    object NavigateToRecipesFragment : DeepLinkEvent()

    object NavigateToMealPlanFragment : DeepLinkEvent()

    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) : DeepLinkEvent()

    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) : DeepLinkEvent()

    data class LaunchIntent(val intent: Intent) : DeepLinkEvent()
}
