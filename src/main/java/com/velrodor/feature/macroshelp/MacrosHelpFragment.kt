/*
 * Shows a help screen as a RecyclerView list and routes user input through MacrosHelpViewModel as
 * actions, rendering the commands it sends back. On first launch the fragment posts ScreenStarted,
 * and the view model answers with SubmitList, which fills the injected DelegatesAdapter. Heading
 * clicks from the adapter's FAQ delegates are merged into one stream and become HeaderClicked
 * actions, which return as AnimateToPosition. The toolbar's left icon sends BackClicked, which
 * returns as NavigateBack.
 */
package com.velrodor.feature.macroshelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.animateToPosition
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.faq.FaqDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.FragmentMacrosHelpBinding
import com.velrodor.feature.macroshelp.interaction.MacrosHelpAction
import com.velrodor.feature.macroshelp.interaction.MacrosHelpCommand
import org.kodein.di.instance

internal class MacrosHelpFragment :
    InteractionFragment<
            FragmentMacrosHelpBinding,
            MacrosHelpCommand,
            MacrosHelpAction,
            MacrosHelpViewModel>() {

    private val delegatesAdapter: DelegatesAdapter by instance()

    override val viewModel: MacrosHelpViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMacrosHelpBinding {
        return FragmentMacrosHelpBinding.inflate(inflater, viewGroup, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        postAction(MacrosHelpAction.ScreenStarted)
        setupToolbar()
        setupRecycler()
    }

    /**
     * The toolbar and recycler are set up only on the first launch, but the delegate event wiring
     * is rebuilt here on every launch.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupDelegateEvents()
    }

    /**
     * Each command the view model posts ends up here, and each branch touches only the adapter,
     * the nav controller or the recycler.
     */
    override fun renderCommand(command: MacrosHelpCommand) {
        when (command) {
            is MacrosHelpCommand.SubmitList -> {
                delegatesAdapter.submitList(command.list)
            }
            MacrosHelpCommand.NavigateBack -> {
                findNavController().navigateUp()
            }
            is MacrosHelpCommand.AnimateToPosition -> {
                // The position is the clicked item's itemId, as converted in the view model.
                binding.recyclerView.animateToPosition(command.position)
            }
        }
    }

    /**
     * Only delegates whose eventType is FaqDelegateEvent are added as sources, which is what makes
     * the unchecked cast below hold; any other delegate's events never reach this screen.
     */
    private fun setupDelegateEvents() {
        val event = SingleLiveEvent<FaqDelegateEvent>()

        // Merge the events of every FAQ delegate into a single stream
        delegatesAdapter
            .delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == FaqDelegateEvent::class }
            .forEach { delegate ->
                (delegate as EventAdapterDelegate<*, FaqDelegateEvent, *>).let { typedDelegate ->
                    event.addSource(typedDelegate.events) {
                        event.value = it
                    }
                }
            }

        // A FaqDelegateEvent subtype without a branch here produces no action.
        event.observeByAction {
            when (it) {
                is FaqDelegateEvent.HeadingClicked -> MacrosHelpAction.HeaderClicked(it.item)
            }
        }
    }

    private fun setupRecycler() {
        // The adapter is the single injected instance that SubmitList later fills, so it must be
        // attached before any list arrives.
        binding.recyclerView.adapter = delegatesAdapter
    }

    private fun setupToolbar() {
        binding.toolbar.onLeftIconClick = {
            postAction(MacrosHelpAction.BackClicked)
        }
    }

    override fun hasBottomNavigation(): Boolean = false

}
