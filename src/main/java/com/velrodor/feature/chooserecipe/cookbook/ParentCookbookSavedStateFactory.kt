/*
 * Creates ChooseRecipeCookbookViewModel through Kodein. The SavedStateHandle built by
 * AbstractSavedStateViewModelFactory, seeded with the default arguments, is passed to a factory
 * binding from SavedStateHandle to that view model under the given tag. The handle comes from the
 * saved state registry of the fragment passed in. The fragment screen passes itself, while the
 * view model is kept in the parent fragment's store.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.cookbook

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class ParentCookbookSavedStateFactory(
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
        typeToken(ParentCookbookSavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
        SavedStateHandle::class.java
      ),
      GenericJVMTypeTokenDelegate(
        typeToken(ChooseRecipeCookbookViewModelTypeRef().superType) as JVMTypeToken<ChooseRecipeCookbookViewModel>,
        ChooseRecipeCookbookViewModel::class.java
      ),
      tag
    ).invoke(handle) as T
  }
}
