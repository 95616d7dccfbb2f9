package com.velrodor.base.ui.components.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.velrodor.R
import com.velrodor.base.flow.lifecycle.ViewLifecycleOwner
import com.velrodor.base.ui.components.AlertDialogFactory
import com.velrodor.base.ui.components.ContextAccessor
import com.velrodor.base.ui.components.OnFragmentInteractionListener
import com.velrodor.base.ui.error.ErrorHandler
import com.velrodor.base.util.permission.PermissionContext
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.android.x.viewmodel.savedstate.viewModelWithSavedStateHandle
import org.kodein.di.instance

/**
 * Base class for activities
 */
abstract class BaseActivity : AppCompatActivity(),
    DIAware,
    ViewLifecycleOwner,
    PermissionContext,
    ContextAccessor,
    AlertDialogFactory {

    /**
     * Read in onCreate right after super.onCreate, so it must be usable by then, before any
     * subclass code after that call runs.
     */
    abstract val binding: ViewBinding
    override val di: DI by closestDI()
    protected val errorHandler: ErrorHandler by instance()
    protected val compositeDisposable = CompositeDisposable()

    override fun getViewLifecycleOwner(): LifecycleOwner = this

    override fun getContext(): Context = this

    override fun requireContext(): Context = this

    /**
     * True only when every permission is granted, so an empty array gives true.
     */
    override fun hasPermissions(permissions: Array<String>) : Boolean = permissions.none { permission -> ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED }

    // view model created through DI, with access to the saved state handle
    inline fun <reified T : ViewModel> viewModel(): Lazy<T> = viewModelWithSavedStateHandle()

    // binding inflated by its class's static inflate(LayoutInflater) on first read, in onCreate
    inline fun <reified T : ViewBinding> viewBinding(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered without a lifecycle owner, so it stays attached until the explicit remove in
        // onDestroy.
        this.onBackPressedDispatcher.addCallback(this.onBackPressedCallback)
    }

    override fun onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Starts enabled. When interceptBackPress returns false the press is passed on to the next
     * handler with this callback briefly disabled, and it is enabled again afterwards.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragmentMightBlock = currentFragment as? OnFragmentInteractionListener

            // in case our current fragment has something to say about the back trigger, let it handle this first
            if (fragmentMightBlock != null && !fragmentMightBlock.backPressed())
                // A blocking fragment consumes the press and leaves the callback enabled.
                return

            // without the fragment blocking, let our generic callback decide what to do
            if (!interceptBackPress()) {
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                this.isEnabled = true
            }
        }
    }

    /**
     * Returning true consumes the press here; returning false passes it on to the default back
     * handling.
     */
    open fun interceptBackPress() : Boolean = false

    /**
     * Null when no fragment has the navHostFragment id. Otherwise the navigation host's child
     * fragments, possibly empty.
     */
    private fun getBackStack(): List<Fragment>? =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)
            ?.childFragmentManager
            ?.fragments

    /**
     * Number of fragments held by the navigation host, or null if there is no navigation host
     */
    protected val backStackCount: Int?
        get() = getBackStack()?.count()

    /**
     * Return the first fragment held by the navigation host.
     *
     * If the backstack is empty then this will return null
     */
    private val currentFragment: Fragment?
        get() = getBackStack()?.firstOrNull()
}
