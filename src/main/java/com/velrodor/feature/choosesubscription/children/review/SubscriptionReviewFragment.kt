/*
 * Shows one subscription review page. Its args are read lazily from the fragment's arguments
 * bundle under ARGS_KEY. Once the view is created, setupView binds the args' drawable and two
 * string resources into the layout. newInstance is the shown way to store the args under that key.
 * The page turns off the base class's useCachedView flag and reports no bottom navigation.
 */
package com.velrodor.feature.choosesubscription.children.review

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.velrodor.base.extension.getDrawableFromRes
import com.velrodor.base.ui.components.fragment.CachedViewFragment
import com.velrodor.databinding.FragmentSubscriptionReviewBinding
import com.velrodor.feature.choosesubscription.children.review.model.SubscriptionReviewArgs

class SubscriptionReviewFragment : CachedViewFragment<FragmentSubscriptionReviewBinding>() {

    override val useCachedView = false

    /**
     * Resolved on first access, from setupView after the view exists. requireArguments throws if
     * the fragment has no arguments. The !! throws if the key is absent or holds a value of
     * another type, because the pre-33 branch's safe cast turns a wrong type into null.
     */
    private val args: SubscriptionReviewArgs by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload only exists from API 33 on
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, SubscriptionReviewArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? SubscriptionReviewArgs
        }
        parcelable!! as SubscriptionReviewArgs
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSubscriptionReviewBinding {
        return FragmentSubscriptionReviewBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        with(binding) {
            // The three args are resource ids, not content. They are resolved here against the
            // fragment's context, so the drawable is set as the view's background and the strings
            // are looked up with getText.
            profileImage.background = getDrawableFromRes(args.image)
            name.text = getText(args.name)
            review.text = getText(args.review)
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    companion object {

        private const val ARGS_KEY = "SubscriptionReviewArgs"

        fun newInstance(args: SubscriptionReviewArgs): SubscriptionReviewFragment {
            return SubscriptionReviewFragment().apply {
                // The key written here must match the one the args property reads, or the lazy
                // read fails with a null on first use.
                arguments = bundleOf(ARGS_KEY to args)
            }
        }
    }
}
