/*
 * Produces, on each call, a ParentSavedStateFactory bound to the given fragment, the tag and that
 * fragment's current arguments.
 */
package com.velrodor.feature.chooserecipe.cookbook

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ParentViewModelFactoryLambda(
  private val fragment: Fragment,
  private val tag: Any?
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return ParentSavedStateFactory(fragment, tag, fragment.arguments)
  }
}
