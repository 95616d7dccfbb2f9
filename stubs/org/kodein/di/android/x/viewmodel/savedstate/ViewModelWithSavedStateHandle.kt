// Stand-in for org.kodein.di.android.x.viewmodel.savedstate.viewModelWithSavedStateHandle (Kodein's
// kodein-di-framework-android-x-viewmodel-savedstate, not served): a lazy ViewModel made by the factory<SavedStateHandle, VM>
// binding, the way the project's own BaseFragment.viewModel() makes it.
package org.kodein.di.android.x.viewmodel.savedstate

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.factory

inline fun <F, reified VM : ViewModel> F.viewModelWithSavedStateHandle(): Lazy<VM> where F : Fragment, F : DIAware =
    createViewModelLazy(VM::class, { viewModelStore }, factoryProducer = {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                modelClass.cast(direct.factory<SavedStateHandle, VM>()(handle))!!
        }
    })

inline fun <A, reified VM : ViewModel> A.viewModelWithSavedStateHandle(): Lazy<VM> where A : ComponentActivity, A : DIAware =
    ViewModelLazy(VM::class, { viewModelStore }, {
        object : AbstractSavedStateViewModelFactory(this, intent?.extras) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                modelClass.cast(direct.factory<SavedStateHandle, VM>()(handle))!!
        }
    })
