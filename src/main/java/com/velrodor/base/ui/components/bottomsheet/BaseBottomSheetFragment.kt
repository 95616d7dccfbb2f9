/*
 * Base class for bottom sheet dialogs. It owns a view binding, takes its DI container from the
 * closest Kodein context and builds view models from Kodein factories. Subclasses supply
 * inflateBinding. The binding is created in onCreateView and cleared in onDestroyView, and
 * viewModel() gives a lazy delegate for view model properties.
 */
package com.velrodor.base.ui.components.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrodor.base.flow.lifecycle.ViewLifecycleOwner
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.factory

/**
 * Base for bottom sheets with a view binding, Kodein injection and view models built like
 * BaseFragment's. The binding exists from onCreateView until onDestroyView.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment(),
    DIAware,
    ViewLifecycleOwner {

    /**
     * closestDI looks up the nearest DI container from the fragment's parent fragments, activity
     * or application.
     */
    override val di by closestDI()

    private var _binding: VB? = null

    /**
     * Throws instead of returning null, so any use after the view is gone fails at once rather
     * than touching a stale view.
     */
    val binding: VB
        get() = _binding
            ?: throw IllegalStateException(
                "Trying to access binding after onDestroyView or before onCreateView",
            )

    /**
     * Always called with attachToParent false, because the returned root is handed back from
     * onCreateView for the fragment to place.
     */
    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB

    /**
     * The ViewModel comes from a Kodein factory keyed by SavedStateHandle; the sheet's arguments
     * become the handle's default values.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : ViewModel> viewModel(): Lazy<T> =
        createViewModelLazy(
            T::class,
            { viewModelStore },
            factoryProducer = {
                object : AbstractSavedStateViewModelFactory(this, arguments) {
                    /**
                     * modelClass is ignored. The Kodein factory for T, which takes a
                     * SavedStateHandle argument, builds the instance, and the unchecked cast holds
                     * because the lazy only ever requests T.
                     */
                    override fun <VM : ViewModel> create(
                        key: String,
                        modelClass: Class<VM>,
                        handle: SavedStateHandle
                    ): VM = direct.factory<SavedStateHandle, T>()(handle) as VM
                }
            }
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before binding is read on the next line; reading it any earlier would throw.
        _binding = inflateBinding(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Calls super first, so the view is torn down while the binding still exists; after this
        // line, binding throws.
        super.onDestroyView()
        _binding = null
    }
}
