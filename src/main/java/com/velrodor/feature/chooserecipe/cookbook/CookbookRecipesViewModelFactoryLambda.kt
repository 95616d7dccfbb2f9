/*
 * Produces, on each call, a CookbookRecipesSavedStateFactory whose saved-state defaults are the
 * fragment's arguments at that moment.
 */
package com.velrodor.feature.chooserecipe.cookbook

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class CookbookRecipesViewModelFactoryLambda(
  private val fragment: Fragment,
  private val tag: Any?
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return CookbookRecipesSavedStateFactory(fragment, tag, fragment.arguments)
  }
}
