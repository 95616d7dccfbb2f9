package com.velrodor.feature.totalmacros

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.totalmacros.TotalMacrosDelegate
import com.velrodor.base.ui.delegates.totalmacrosheader.TotalMacrosHeaderDelegate
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.databinding.FragmentTotalMacrosBinding
import com.velrodor.feature.totalmacros.interaction.TotalMacrosAction
import com.velrodor.feature.totalmacros.interaction.TotalMacrosCommand

class TotalMacrosFragment :
    InteractionFragment<FragmentTotalMacrosBinding, TotalMacrosCommand, TotalMacrosAction, TotalMacrosViewModel>() {

    override val viewModel: TotalMacrosViewModel by viewModel()

    /**
     * Lazy because requireArguments() throws until arguments are attached. fromBundle throws
     * IllegalArgumentException if "totalMacrosArgs" is missing or null.
     */
    private val args by lazy { TotalMacrosFragmentArgs.fromBundle(requireArguments()).totalMacrosArgs }
    private val delegatesAdapter by lazy { BaseListAdapter(TotalMacrosDelegate(), TotalMacrosHeaderDelegate()) }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentTotalMacrosBinding.inflate(inflater, parent, attachToParent)

    /**
     * Toolbar and list are set up before OnScreenStarted is posted, so the commands it leads to
     * already find the adapter attached.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()

        postAction(TotalMacrosAction.OnScreenStarted(args))
    }

    override fun hasBottomNavigation() = false

    override fun renderCommand(command: TotalMacrosCommand) {
        when (command) {
            TotalMacrosCommand.ShowProgressBar -> {
                // Loading hides any earlier error, so a retry never shows the error view and the
                // spinner together.
                binding.errorView.isVisible = false
                binding.progressBar.root.isVisible = true
            }

            // Leaves errorView as it is, so an error shown before this stays visible.
            TotalMacrosCommand.HideProgressBar -> binding.progressBar.root.isVisible = false

            is TotalMacrosCommand.RenderDelegates -> delegatesAdapter.submitList(command.delegates)

            is TotalMacrosCommand.RenderErrorView -> {
                binding.errorView.show(
                    error = command.errorMessage,
                    supportActionListener = { navigateToSupportFragment(it) },
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // The RecyclerView's own size stays the same when the adapter's items change.
            setHasFixedSize(true)
            adapter = delegatesAdapter

            // The fall-down animation plays when the list lays out its children.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_fall_down,
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.onLeftIconClick = { findNavController().navigateUp() }
    }
}
