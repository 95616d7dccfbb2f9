/*
 * Adapts a String callback to the fragment's navigateToSupportFragment and passes the string
 * through as given.
 */
package com.velrodor.feature.chooserecipe.recipe

internal class SupportFragmentNavigation(private val fragment: ChooseRecipeRecipesFragment) : (String) -> Unit {
    override fun invoke(it: String) = fragment.navigateToSupportFragment(it)
}
