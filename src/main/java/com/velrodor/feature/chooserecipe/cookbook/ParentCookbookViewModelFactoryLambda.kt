/*
 * Produces, on each call, a ParentCookbookSavedStateFactory bound to the given fragment, the tag
 * and that fragment's current arguments.
 */
package com.velrodor.feature.chooserecipe.cookbook

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ParentCookbookViewModelFactoryLambda(
  private val fragment: Fragment,
  private val tag: Any?
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return ParentCookbookSavedStateFactory(fragment, tag, fragment.arguments)
  }
}
