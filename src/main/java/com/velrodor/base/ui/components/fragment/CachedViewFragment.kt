package com.velrodor.base.ui.components.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.velrodor.base.util.keyboard.LifecycleBoundSoftInputMode

/**
 * Base fragment that can keep one inflated binding across view recreations instead of inflating a
 * new one each time.
 */
abstract class CachedViewFragment<VB : ViewBinding> : BaseFragment<VB>() {
    private var _binding: VB? = null
    private var prepared = false

    val binding: VB
        get() = _binding
            ?: throw IllegalStateException(
                "Trying to access binding after onDestroyView or before onViewCreated",
            )

    /**
     * If true - the inflated view is cached and reused when the fragment's view is recreated.
     *
     * Note that onFirstLaunch is then called only once, while onEveryLaunch is called every time
     * the view is created.
     */
    protected open val useCachedView = true

    /**
     * Whether fragment is responsible for adjusting layout when the soft input method is shown.
     * If false, a [LifecycleBoundSoftInputMode] is bound to the view lifecycle.
     */
    protected open val isSoftInputAdjusting = true

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB

    open fun onFirstLaunch(
        view: View,
        savedInstanceState: Bundle?,
    ) {
    }

    open fun onEveryLaunch(
        view: View,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // In cached mode a new FrameLayout wraps the same root on every call, so the returned view
        // is the frame, not binding.root.
        return if (useCachedView) {
            return getView(inflater = inflater, container = container)
        } else {
            _binding = inflateBinding(
                inflater = inflater,
                parent = container,
                attachToParent = false,
            )

            binding.root
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        if (useCachedView && !prepared) {
            // Gets the cached root rather than the wrapping frame passed as view. The prepared
            // flag limits this to the first view of this fragment instance. With useCachedView
            // false, onFirstLaunch is called below, once, with the first new view.
            onFirstLaunch(_binding!!.root, savedInstanceState)
            if (!isSoftInputAdjusting) {
                initSoftInputObserver()
            }
            prepared = true
        } else {
            if (!prepared) {
                onFirstLaunch(view, savedInstanceState)
                prepared = true
            }
            // Bound on every view creation because each new view has its own viewLifecycleOwner.
            if (!isSoftInputAdjusting) {
                initSoftInputObserver()
            }
        }
        // Receives the frame in cached mode and the binding root otherwise.
        onEveryLaunch(view, savedInstanceState)
    }

    /**
     * Create frame and add the root view to it.
     */
    private fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        val frame = createFrame()
        val realView = createOrRestoreView(inflater, container)
        return frame.apply {
            addView(realView)
        }
    }

    /**
     * If the root view was not yet created we should inflate it with a binding, otherwise
     * we have to remove the cached view from its old container.
     */
    private fun createOrRestoreView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // A root kept from an earlier view may still sit in the old frame. addView throws
        // IllegalStateException for a child that already has a parent.
        if (_binding?.root != null) {
            detachCachedViewFromOldParent()
        } else {
            _binding = inflateBinding(
                inflater = inflater,
                parent = container,
                attachToParent = false,
            )
        }
        return binding.root
    }

    /**
     * This cached view already has a parent. We have to clean this before attaching to other root
     * or we get an exception.
     */
    private fun detachCachedViewFromOldParent() {
        (_binding?.root?.parent as? ViewGroup)?.removeView(_binding?.root)
    }

    /**
     * Create layout root that would be used as a frame for the content.
     */
    private fun createFrame(): FrameLayout {
        // MATCH_PARENT lets the frame fill the container, as an uncached root would.
        val frame = FrameLayout(requireContext())
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        frame.layoutParams = layoutParams
        return frame
    }

    private fun initSoftInputObserver() {
        LifecycleBoundSoftInputMode(viewLifecycleOwner, requireActivity())
    }
}
