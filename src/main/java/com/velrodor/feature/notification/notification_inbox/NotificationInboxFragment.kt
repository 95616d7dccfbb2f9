/*
 * Shows a paged inbox of notifications, sends user input to the view model as actions and carries
 * out the commands it sends back. The recycler view is set up in onFirstLaunch; the toolbar,
 * pull-to-refresh, load-state listener, delegate event streams and state collection are set up in
 * onViewCreated. Data flows in from uiState: pages go to the injected adapter, and the progress
 * and error views follow the same state. Clicks and swipes from adapter delegates, load-state
 * updates and refresh gestures all leave the fragment as actions.
 */
package com.velrodor.feature.notification.notification_inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.notifications_inbox.notification.NotificationDelegateEvent
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.OpenedNotificationDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.FragmentNotificationInboxBinding
import com.velrodor.feature.notification.notification_inbox.interaction.NotificationInboxAction
import com.velrodor.feature.notification.notification_inbox.interaction.NotificationInboxCommand
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import org.kodein.di.android.x.viewmodel.savedstate.viewModelWithSavedStateHandle
import org.kodein.di.instance

class NotificationInboxFragment : InteractionFragment<FragmentNotificationInboxBinding, NotificationInboxCommand, NotificationInboxAction, NotificationInboxViewModel>() {

    override val viewModel: NotificationInboxViewModel by viewModelWithSavedStateHandle()
    /**
     * Taken from Kodein and used by the recycler view, the load-state listener, the delegate event
     * wiring and state collection.
     */
    private val delegatesPagedAdapter: DelegatesPagedAdapter by instance()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationInboxBinding {
        return FragmentNotificationInboxBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSwipeRefresh()
        setupAdapterListener()
        setupDelegateEvents()
        observeUiChanges()
    }

    /**
     * Each command maps to one UI effect; an OpenIntent is started on the hosting activity.
     */
    override fun renderCommand(command: NotificationInboxCommand) {
        when (command) {
            is NotificationInboxCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is NotificationInboxCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            is NotificationInboxCommand.NavigateToRecipeDetails -> navigateToRecipeDetails(command.args)
            is NotificationInboxCommand.OpenIntent -> requireActivity().startActivity(command.intent)
            NotificationInboxCommand.NavigateToMealPlan -> navigateToMealPlan()
            // Passing false keeps macroTrackerFragment on the back stack and pops only the screens
            // above it.
            NotificationInboxCommand.PopUpToMacroTracker -> findNavController().popBackStack(R.id.macroTrackerFragment, false)
        }
    }

    private fun observeUiChanges() {
        // Tied to the view lifecycle, so collection pauses while stopped and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                // A null items value skips submission, so the adapter keeps the pages it already
                // shows; submitData is given the fragment lifecycle rather than the view
                // lifecycle.
                it.items?.let { delegatesPagedAdapter.submitData(lifecycle, it) }

                setupProgressView(binding.progressView, it.progressViewIsVisible)
                // The error view's button is shown only when shouldShowErrorButton is set;
                // pressing it opens support with the error message.
                setupErrorView(binding.errorView, it.errorMessage, sendErrorToSupport = it.shouldShowErrorButton) { message ->
                    navigateToSupportFragment(message)
                }
            }
        }
    }

    private fun setupDelegateEvents() {
        // Every delegate whose eventType is NotificationDelegateEvent is merged as a source into
        // one SingleLiveEvent. The cast is sound because the filter has already matched the event
        // type. Each event is then mapped to an inbox action.
        run {
            val liveEvent = SingleLiveEvent<NotificationDelegateEvent>()

            // If no delegate matches, the live event has no sources and never emits.
            delegatesPagedAdapter.delegates
                .filterIsInstance<EventAdapterDelegate<*, *, *>>()
                .filter { it.eventType == NotificationDelegateEvent::class }
                .forEach { liveEvent.addSource(it.events) { event -> liveEvent.value = event as NotificationDelegateEvent } }

            liveEvent.observeByAction(lifecycle) {
                when (it) {
                    is NotificationDelegateEvent.OnItemClick -> NotificationInboxAction.OnItemClick(it.item)
                    is NotificationDelegateEvent.OnSwipeOpen -> NotificationInboxAction.OnItemSwipe(it.item)
                }
            }
        }

        // Same wiring for opened notifications, which have only a click event.
        run {
            val liveEvent = SingleLiveEvent<OpenedNotificationDelegateEvent>()

            delegatesPagedAdapter.delegates
                .filterIsInstance<EventAdapterDelegate<*, *, *>>()
                .filter { it.eventType == OpenedNotificationDelegateEvent::class }
                .forEach { liveEvent.addSource(it.events) { event -> liveEvent.value = event as OpenedNotificationDelegateEvent } }

            liveEvent.observeByAction(lifecycle) {
                when (it) {
                    is OpenedNotificationDelegateEvent.OnItemClick -> NotificationInboxAction.OnOpenedItemClick(it.item)
                }
            }
        }
    }

    private fun setupSwipeRefresh() {
        with(binding.swipeRefresh) {
            setOnRefreshListener {
                // The built-in spinner is cleared at once, so loading feedback after a swipe comes
                // only from progressView through the state.
                isRefreshing = false
                postAction(NotificationInboxAction.OnRefreshSwiped)
            }
        }
    }

    private fun setupAdapterListener() {
        // Each load-state update is passed to the view model as OnAdapterStateUpdated.
        delegatesPagedAdapter.addLoadStateListenerWithCache {
            postAction(NotificationInboxAction.OnAdapterStateUpdated(data = it))
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // Tells RecyclerView that changes to the list's contents do not change its own size.
            setHasFixedSize(true)

            // The adapter set here is the one returned by withLoadStateFooter, which adds a paging
            // progress footer below the items.
            adapter = delegatesPagedAdapter.withLoadStateFooter(footer = PagingProgressStateAdapter())

            // The same margin dimension is used for vertical and horizontal spacing.
            addItemDecoration(MultiSpacingDecorator(verticalSpacing = getDimenPixel(R.dimen.short_recipe_item_margin), horizontalSpacing = getDimenPixel(R.dimen.short_recipe_item_margin), orientation = MultiSpacingDecorator.Orientation.VERTICAL))
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // The left icon pops this screen and the right icon opens notification settings.
            onLeftIconClick = {
                findNavController().popBackStack()
            }

            onRightIconClick = {
                navigateToNotificationSettings()
            }
        }
    }

    private fun navigateToNotificationSettings() {
        findNavController().safeNavigate(NotificationInboxFragmentDirections.actionNotificationInboxFragmentToNotificationSettingsFragment())
    }

    private fun navigateToMealPlan() {
        findNavController().safeNavigate(NotificationInboxFragmentDirections.actionNotificationInboxFragmentToMealPlanFragment())
    }

    private fun navigateToRecipeDetails(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(NotificationInboxFragmentDirections.actionNotificationInboxFragmentToRecipeDetailsFragment(args))
    }

    /**
     * plusPageIsVisible is passed on unchanged from the command.
     */
    private fun navigateToChooseSubscriptionFragment(isPlusPageVisible: Boolean) {
        // The openedFrom string tells the subscription screen which fragment opened it.
        findNavController().safeNavigate(NotificationInboxFragmentDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible = isPlusPageVisible, openedFrom = "NotificationInboxFragment"))
    }

    /**
     * The bottom navigation is not shown on this screen.
     */
    override fun hasBottomNavigation(): Boolean = false
}
