/*
 * Shows a bottom sheet with an optional title and description and two buttons, each running a
 * caller-supplied callback and then closing the sheet. newInstance stores the texts in the
 * arguments bundle, and setTexts reads them back once the view exists. Callers register the
 * callbacks through the two setters before a click happens. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package com.velrodor.feature.choosesubscription.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.updateMargin
import com.velrodor.databinding.FragmentSubscriptionStoryDialogBinding

class SubscriptionStoryDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentSubscriptionStoryDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Set by setLeftButtonListener; while null, a click only dismisses the sheet.
     */
    private var buttonPremiumClickListener: (() -> Unit)? = null

    private var buttonStoryClickListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSubscriptionStoryDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
        setupListeners()
    }

    fun setLeftButtonListener(func: () -> Unit) {
        buttonPremiumClickListener = func
    }

    fun setRightButtonListener(func: () -> Unit) {
        buttonStoryClickListener = func
    }

    private fun setupListeners() {
        // The callback runs before dismiss(), so it still sees the sheet attached.
        binding.storyButton.setOnClickListener {
            buttonStoryClickListener?.invoke()
            dismiss()
        }

        binding.premiumButton.setOnClickListener {
            buttonPremiumClickListener?.invoke()
            dismiss()
        }
    }

    private fun setTexts() {
        val title = arguments?.getString(TITLE)
        val description = arguments?.getString(DESCRIPTION)

        // Title and description appear only as a pair: if either is missing, both are hidden and
        // the premium button gets margin_12 instead of margin_24 on top.
        if (title == null || description == null) {
            binding.titleDialog.isVisible = false
            binding.descriptionDialog.isVisible = false

            binding.premiumButton.updateMargin(top = binding.getDimenPixel(R.dimen.margin_12))
        } else {
            binding.titleDialog.text = title
            binding.descriptionDialog.text = description

            binding.premiumButton.updateMargin(top = binding.getDimenPixel(R.dimen.margin_24))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {

        /**
         * Keys take the form "SubscriptionStoryDialogFragment_TITLE" and "..._DESCRIPTION".
         */
        private val TITLE = SubscriptionStoryDialogFragment::class.simpleName + "_TITLE"
        private val DESCRIPTION = SubscriptionStoryDialogFragment::class.simpleName + "_DESCRIPTION"

        /**
         * Null arguments go into the bundle as null, so getString returns null and setTexts takes
         * the hidden-header branch.
         */
        fun newInstance(title: String? = null, description: String? = null) = SubscriptionStoryDialogFragment().apply {
            arguments = bundleOf(
                TITLE to title,
                DESCRIPTION to description
            )
        }
    }
}
