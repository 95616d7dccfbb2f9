/*
 * Builds ChooseRecipeCookbookRecipesViewModel through the fragment's Kodein container instead of
 * by reflection. AbstractSavedStateViewModelFactory creates a SavedStateHandle for the requested
 * key, seeded with the given default arguments. create then passes that handle to a Kodein factory
 * binding from SavedStateHandle to the view model, looked up under the given tag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.cookbook

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class CookbookRecipesSavedStateFactory(
  private val fragment: Fragment,
  private val tag: Any?,
  defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
  @Suppress("UNCHECKED_CAST")
  protected override fun <T : ViewModel> create(
    key: String, modelClass: Class<T>,
    handle: SavedStateHandle
  ): T {
    // Throws ClassCastException if the fragment is not DIAware; modelClass is not consulted, so
    // the result is always this view model cast to T.
    return (fragment as DIAware).direct.Factory(
      GenericJVMTypeTokenDelegate(
        typeToken(CookbookRecipesSavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
        SavedStateHandle::class.java
      ),
      GenericJVMTypeTokenDelegate(
        typeToken(CookbookRecipesViewModelTypeRef().superType) as JVMTypeToken<ChooseRecipeCookbookRecipesViewModel>,
        ChooseRecipeCookbookRecipesViewModel::class.java
      ),
      tag
    ).invoke(handle) as T
  }
}
