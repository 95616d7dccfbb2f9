/*
 * Creates CustomizeFoodViewModel through the fragment's Kodein container.
 * AbstractSavedStateViewModelFactory passes the fragment's arguments as the default state of a
 * SavedStateHandle. create then hands that handle to a DI factory bound for SavedStateHandle under
 * the given tag.
 */
package com.velrodor.feature.customize_meal.food

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.factory

internal class CustomizeFoodViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The fragment must implement DIAware, or this cast throws ClassCastException. key and
        // modelClass are not consulted: whatever T is requested, a CustomizeFoodViewModel is
        // returned cast to T.
        return (fragment as DIAware).direct.factory<SavedStateHandle, CustomizeFoodViewModel>(tag).invoke(
            handle
        ) as T
    }
}
