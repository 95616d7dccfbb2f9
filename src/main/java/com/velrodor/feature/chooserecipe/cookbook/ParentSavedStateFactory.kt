/*
 * Creates ChooseRecipeViewModel through the fragment's Kodein container.
 * AbstractSavedStateViewModelFactory supplies a SavedStateHandle for the requested key, seeded
 * with the default arguments. create passes it to a factory binding from SavedStateHandle to that
 * view model, looked up under the given tag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.cookbook

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class ParentSavedStateFactory(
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
    // the result is always ChooseRecipeViewModel cast to T.
    return (fragment as DIAware).direct.Factory(
      GenericJVMTypeTokenDelegate(
        typeToken(ParentSavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
        SavedStateHandle::class.java
      ),
      GenericJVMTypeTokenDelegate(
        typeToken(ChooseRecipeViewModelTypeRef().superType) as JVMTypeToken<ChooseRecipeViewModel>,
        ChooseRecipeViewModel::class.java
      ),
      tag
    ).invoke(handle) as T
  }
}
