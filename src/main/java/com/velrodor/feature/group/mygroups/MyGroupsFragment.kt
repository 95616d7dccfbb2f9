/*
 * Shows the user's meal groups in a paged list and turns taps, swipe-to-refresh, adapter load
 * states, search queries and fragment results into actions posted to MyGroupsViewModel. The view
 * model answers with commands, and renderCommand maps each one to navigation, an error message, a
 * meal plan update or a popup menu. Collecting uiState drives the adapter, the error view and the
 * progress view. MyGroupsArgs, stored under ARGS_KEY by newInstance, decides whether the screen
 * runs inside search and which navigation graph the subscription route uses.
 */
package com.velrodor.feature.group.mygroups

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimen
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.group.MealGroupDelegateEvent
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentMyGroupsBinding
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeFragmentDirections
import com.velrodor.feature.group.add_or_edit.AddOrEditGroupFragment
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.groupdetail.GroupDetailFragment
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import com.velrodor.feature.group.mygroups.interaction.MyGroupsAction
import com.velrodor.feature.group.mygroups.interaction.MyGroupsCommand
import com.velrodor.feature.group.mygroups.model.MyGroupsArgs
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipes.parent.RecipesFragmentDirections
import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import com.velrodor.feature.searchmeals.parent.model.SearchPageType
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MyGroupsFragment :
    InteractionFragment<FragmentMyGroupsBinding, MyGroupsCommand, MyGroupsAction, MyGroupsViewModel>() {

    override val viewModel: MyGroupsViewModel by viewModel()

    /**
     * Used only when args.isSearchMealsContext is true, as the source of the search query
     * forwarded in setupSearchQuery.
     */
    val parentViewModel: SearchMealsViewModel by parentFragmentViewModel()

    /**
     * Receives the data and group name of every SaveMealPlanUpdates command.
     */
    private val mealPlanActivityViewModel: MealPlanActivityViewModel by activityViewModel()

    /**
     * Injected adapter whose delegates are scanned in setupDelegateEvents and whose load states
     * feed the view model.
     */
    private val delegatesPagedAdapter: DelegatesPagedAdapter by instance()

    /**
     * Holds the add icon from the last OnAddClick event until the view model replies with
     * ShowAddMealGroupMenu. It is cleared in onDestroyView so no destroyed view is kept.
     */
    private var addIconAnchor: View? = null

    /**
     * Resolved on first use, so arguments must already be set, as newInstance does. If there is no
     * bundle, requireArguments throws.
     */
    private val args: MyGroupsArgs by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload is only available from API 33
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, MyGroupsArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? MyGroupsArgs
        }
        // Throws if the key is missing or holds a parcelable of another type.
        parcelable!!
    }

    override val useCachedView: Boolean = false

    override fun hasBottomNavigation(): Boolean = args.hasBottomNavigation

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentMyGroupsBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_SAVE_GROUPS.value, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Event and load-state listeners are attached before the adapter goes on the RecyclerView
        // and before uiState is collected. This way the first data submitted already reaches them.
        setupUi()
        setupListeners()
        setupDelegateEvents()
        setupAdapterListener()
        setupRecyclerView()
        setupNavigationListener()
        observeUiChanges()
        setupSearchQuery()
    }

    private fun setupSearchQuery() {
        if (args.isSearchMealsContext) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is resumed and starts again on each resume.
                // The current lifecycle state goes with every query so the view model can take it
                // into account.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    parentViewModel.searchQuery.collect {
                        postAction(MyGroupsAction.OnSearchQueryChanged(it, lifecycle.currentState))
                    }
                }
            }
        }
    }

    override fun renderCommand(command: MyGroupsCommand) {
        when (command) {
            is MyGroupsCommand.NavigateToAddOrEditGroupFragment ->
                navigateToAddOrEditGroupFragment(command.args)

            is MyGroupsCommand.NavigateToGroupDetailsFragment ->
                navigateToGroupDetailFragment(command.args)

            is MyGroupsCommand.NavigateToAddOrEditGroupFragmentFromChooseRecipe ->
                navigateToAddOrEditGroupFragmentFromChooseRecipe(command.args)

            is MyGroupsCommand.NavigateToGroupDetailsFragmentFromChooseRecipe ->
                navigateToGroupDetailFragmentFromChooseRecipe(command.args)

            // Passing false for inclusive keeps the macro tracker screen itself on the back stack
            // as the new top.
            MyGroupsCommand.PopToMacroTracker ->
                findNavController().popBackStack(R.id.macroTrackerFragment, false)

            MyGroupsCommand.PopToMealPlan ->
                findNavController().popBackStack(R.id.mealPlanFragment, false)

            is MyGroupsCommand.ShowSnackbar -> errorHandler.makeError(command.message)

            is MyGroupsCommand.SaveMealPlanUpdates ->
                mealPlanActivityViewModel.sendMealPlanUpdates(command.data, command.groupName)

            is MyGroupsCommand.NavigateToAddMealFragment -> navigateToAddMealFragment(command.args)

            is MyGroupsCommand.NavigateToChooseSubscriptionFragment ->
                navigateToChooseSubscription(command.isPlusVisible)

            is MyGroupsCommand.ShowAddMealGroupMenu -> showAddMealGroupMenu(command.mealGroup)
        }
    }


    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // The footer adapter shows paging progress below the group items.
            adapter = delegatesPagedAdapter.withLoadStateFooter(PagingProgressStateAdapter())
            addItemDecoration(
                MultiSpacingDecorator(
                    verticalSpacing = getDimen(R.dimen.margin_12).toInt(),
                    horizontalSpacing = getDimen(R.dimen.margin_12).toInt(),
                    orientation = MultiSpacingDecorator.Orientation.VERTICAL,
                )
            )
        }
    }

    private fun setupUi() {
        // In search the add button is hidden, and the error view is set up with the group-search
        // text for the empty or error case.
        if (args.isSearchMealsContext) {
            binding.addGroupButton.isVisible = false
            setupErrorView(
                binding.errorView,
                getString(R.string.group_search).toStrRes(),
                SearchPageType.DEFAULT,
                false,
            )
        }
    }

    private fun setupListeners() {
        binding.addGroupButton.setOnClickListener {
            firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_PLUS_SELECTED.value, null)
            postAction(MyGroupsAction.OnCreateGroupButtonClicked)
        }
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once. Loading is then shown through progressView,
            // driven by uiState.
            binding.swipeRefresh.isRefreshing = false
            postAction(MyGroupsAction.Refresh)
        }
    }

    private fun setupDelegateEvents() {
        // Merge the events of all meal group delegates into a single stream
        val filteredDelegates = delegatesPagedAdapter.delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == MealGroupDelegateEvent::class }

        // Every matching delegate's events are funnelled into this one proxy, so a single observer
        // handles clicks from all of them.
        val onEventProxy: SingleLiveEvent<MealGroupDelegateEvent> = SingleLiveEvent()
        filteredDelegates.forEach { delegate ->
            onEventProxy.addSource(delegate.events) { onEventProxy.value = it as MealGroupDelegateEvent }
        }
        onEventProxy.observe(lifecycle) { event ->
            when (event) {
                is MealGroupDelegateEvent.OnAddClick -> {
                    firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_ADD_BTN_SELECTED.value, null)
                    // The anchor is saved before the action is posted. The null second argument
                    // means no menu choice has been made yet. The view model can then ask for the
                    // menu, and its choice arrives through showAddMealGroupMenu.
                    addIconAnchor = event.addAnchorView
                    postAction(MyGroupsAction.OnAddIconClicked(event.group, null))
                }

                is MealGroupDelegateEvent.OnGroupClick -> postAction(MyGroupsAction.OnGroupClick(event.group))

                else -> Unit
            }
        }
    }

    private fun setupAdapterListener() {
        delegatesPagedAdapter.addLoadStateListenerWithCache {
            // Every load-state change of the adapter is forwarded, so the view model can derive
            // error and progress state from paging.
            postAction(MyGroupsAction.OnAdapterStateUpdated(it))
        }
    }

    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    delegatesPagedAdapter.submitData(lifecycle, state.items)
                    with(binding) {
                        // A null errorMessage shows the list and hides the error view. Otherwise
                        // the list is hidden, and setupErrorView shows the message with an
                        // optional support button that leads to navigateToSupportFragment.
                        if (state.errorMessage == null) {
                            recyclerView.isVisible = true
                            binding.errorView.isVisible = false
                        } else {
                            recyclerView.isVisible = false
                            setupErrorView(
                                errorView,
                                errorMessage = state.errorMessage,
                                sendErrorToSupport = state.shouldShowErrorButton,
                            ) {
                                navigateToSupportFragment(it)
                            }
                        }
                        // Progress visibility is set on its own, whether or not there is an error.
                        progressView.setVisible(state.progressViewIsVisible)
                    }
                }
            }
        }
    }

    private fun showAddMealGroupMenu(mealGroup: UiMealGroup) {
        // If no add icon was recorded, or the view was destroyed, no menu appears. A chosen item
        // is sent back as a second OnAddIconClicked that carries the choice.
        addIconAnchor?.let { anchor ->
            showAddRecipeMenu(anchor) {
                postAction(MyGroupsAction.OnAddIconClicked(mealGroup, it))
            }
        }
    }

    private fun setupNavigationListener() {
        // Results are listened for on the parent fragment, so the add or edit screen must set its
        // result there. Without a parent fragment, no listener is registered.
        parentFragment?.setFragmentResultListener(AddOrEditGroupFragment.RESULT_KEY) { _, result ->
            val text = result.getString(
                AddOrEditGroupFragment.ARGS_KEY,
                getString(R.string.oops_something_went_wrong)
            )
            // When the text equals the "changes saved" string, nothing is shown. Any other text,
            // including the "oops" default used when the key is absent, is shown as an error. The
            // list is refreshed in both cases.
            if (text != getString(R.string.group_changes_has_been_saved)) {
                errorHandler.makeError(text)
            }
            postAction(MyGroupsAction.Refresh)
        }

        // Any result from the group detail screen just reloads the list, and its bundle is
        // ignored.
        parentFragment?.setFragmentResultListener(GroupDetailFragment.RESULT_KEY) { _, _ ->
            postAction(MyGroupsAction.Refresh)
        }
    }

    /**
     * Uses the Recipes graph action. The FromChooseRecipe variants below do the same from the
     * ChooseRecipe graph.
     */
    private fun navigateToAddOrEditGroupFragment(args: AddOrEditGroupArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToAddOrEditGroupFragment(args)
        )
    }

    private fun navigateToAddOrEditGroupFragmentFromChooseRecipe(args: AddOrEditGroupArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToAddOrEditGroupFragment(args)
        )
    }

    private fun navigateToGroupDetailFragment(args: GroupDetailArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToGroupDetailFragment(args)
        )
    }

    private fun navigateToGroupDetailFragmentFromChooseRecipe(args: GroupDetailArgs) {
        findNavController().safeNavigate(
            ChooseRecipeFragmentDirections.actionChooseRecipeFragmentToGroupDetailFragment(args)
        )
    }

    private fun navigateToAddMealFragment(args: AddMealArgs) {
        // The analytics event is logged before navigating, whether or not safeNavigate then
        // navigates.
        firebaseAnalytics.logEvent(FirebaseEvents.SAVE_GROUPS_ADD_TO_TAB_SELECTED.value, null)
        findNavController().safeNavigate(RecipesFragmentDirections.actionRecipesFragmentToAddMealFragment(args))
    }

    private fun navigateToChooseSubscription(isPlusVisible: Boolean) {
        // Only NavigationContext.Recipes uses the Recipes graph. Every other context goes through
        // the ChooseRecipe graph's global action.
        if (args.navigationContext is NavigationContext.Recipes) {
            findNavController().safeNavigate(
                RecipesFragmentDirections.actionGlobalChooseSubscriptionFragment(
                    plusPageIsVisible = isPlusVisible,
                    openedFrom = "MyGroupsFragment",
                )
            )
        } else {
            findNavController().safeNavigate(
                ChooseRecipeFragmentDirections.actionGlobalChooseSubscriptionFragment(
                    plusPageIsVisible = isPlusVisible,
                    openedFrom = "MyGroupsFragment",
                )
            )
        }
    }

    override fun onDestroyView() {
        // The anchor is cleared before the base class tears down the view, so a late
        // ShowAddMealGroupMenu finds null and shows nothing.
        addIconAnchor = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The same key is written by newInstance and read by the args property.
         */
        const val ARGS_KEY = "MyGroupsArgs"

        fun newInstance(args: MyGroupsArgs): MyGroupsFragment =
            MyGroupsFragment().apply {
                // The args are stored under ARGS_KEY, where the lazy args property reads them
                // back.
                arguments = bundleOf(ARGS_KEY to args)
            }
    }
}
