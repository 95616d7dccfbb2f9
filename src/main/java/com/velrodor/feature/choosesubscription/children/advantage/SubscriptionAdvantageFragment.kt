/*
 * Shows one subscription advantage page: an image, a title, an optional first text and a second
 * text. Everything comes from a parcelable SubscriptionAdvantageArgs that newInstance puts into
 * the arguments. The args are unpacked lazily on first use in setupView. The fragment opts out of
 * the base class's view caching and bottom navigation.
 */
package com.velrodor.feature.choosesubscription.children.advantage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.ui.components.fragment.CachedViewFragment
import com.velrodor.databinding.FragmentSubscriptionAdvantageBinding
import com.velrodor.feature.choosesubscription.children.advantage.model.SubscriptionAdvantageArgs

class SubscriptionAdvantageFragment : CachedViewFragment<FragmentSubscriptionAdvantageBinding>() {

    /**
     * Throws IllegalStateException if the fragment has no arguments, and NullPointerException if
     * the key is missing or holds another type.
     */
    private val args: SubscriptionAdvantageArgs by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, SubscriptionAdvantageArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? SubscriptionAdvantageArgs
        }
        parcelable!!
    }

    override val useCachedView: Boolean = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentSubscriptionAdvantageBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding.image.background = getDrawableFromRes(args.image)
        // getText resolves title, firstContent and secondContent as string resource ids.
        binding.title.text = getText(args.title)

        // Visibility is set in both branches, so it never depends on the layout default.
        if (args.firstContent != null) {
            binding.firstContent.apply {
                isVisible = true
                // The smart cast from the null check above does not carry over to
                // args.firstContent, so !! restates it.
                text = getText(args.firstContent!!)
            }
        } else {
            binding.firstContent.isVisible = false
        }

        binding.secondContent.text = getText(args.secondContent)
    }

    override fun hasBottomNavigation() = false

    companion object {

        /**
         * Shared by newInstance and the args reader; the two must match.
         */
        private const val ARGS_KEY = "SubscriptionAdvantageArgs"

        fun newInstance(args: SubscriptionAdvantageArgs) = SubscriptionAdvantageFragment().apply {
            arguments = bundleOf(ARGS_KEY to args)
        }
    }
}
