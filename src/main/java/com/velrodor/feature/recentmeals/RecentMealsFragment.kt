/*
 * Shows a paged list of recent meal recipes, sends user input to RecentMealsViewModel as
 * RecentMealsAction values, and carries out the RecentMealsCommand values the view model sends
 * back. Input comes from swipe-to-refresh, adapter load-state changes and recipe delegate events.
 * renderCommand turns each command into navigation, a snackbar, a scroll reset or a call on the
 * activity-scoped favourites and meal plan view models. While the view is resumed, uiState
 * supplies the paging data, the error view and the progress view. The add-recipe menu relies on
 * shared state: a delegate click must store addIconAnchor before ShowAddRecipeMenu arrives.
 */
package com.velrodor.feature.recentmeals

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegateEvent
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.FragmentRecentMealsBinding
import com.velrodor.feature.addmeal.AddMealFragmentArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionFragmentArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recentmeals.interactor.RecentMealsAction
import com.velrodor.feature.recentmeals.interactor.RecentMealsCommand
import com.velrodor.feature.recentmeals.model.RecentMealsArgs
import com.velrodor.feature.recipedetails.parent.RecipeDetailsFragmentArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.RecipeDetailsWebViewFragmentArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RecentMealsFragment :
    InteractionFragment<FragmentRecentMealsBinding, RecentMealsCommand, RecentMealsAction, RecentMealsViewModel>() {

    /**
     * Args are read lazily from the arguments bundle under ARGS_KEY, where newInstance puts them.
     * If no RecentMealsArgs is stored there, the !! below throws a NullPointerException on first
     * access.
     */
    private val args: RecentMealsArgs by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload only exists from API 33 on
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS_KEY, RecentMealsArgs::class.java)
        } else {
            // Before API 33 the value is read as an untyped Parcelable and cast with as?, so a
            // value of another type becomes null rather than a ClassCastException.
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGS_KEY) as? RecentMealsArgs
        }
        parcelable!!
    }

    override val viewModel: RecentMealsViewModel by viewModel()
    private val saveRecipeViewModel: SaveRecipeActivityViewModel by activityViewModel()
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()

    /**
     * Reading args here forces the lazy parse, so bottom navigation visibility comes straight from
     * the caller's RecentMealsArgs.
     */
    override fun hasBottomNavigation(): Boolean = args.bottomNavIsVisible

    /**
     * The adapter is resolved from the Kodein container and shared by the recycler view setup, the
     * load-state listener, the delegate events and the paging submission below.
     */
    private val delegatesPagedAdapter: DelegatesPagedAdapter by instance()
    /**
     * Holds the add icon from the latest OnAddClicked event. It stays null until such a click, and
     * while it is null a ShowAddRecipeMenu command shows nothing.
     */
    private var addIconAnchor: View? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecentMealsBinding {
        return FragmentRecentMealsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupSwipeRefresh()
        // OnScreenStarted passes the parsed args to the view model, which loads from them.
        postAction(RecentMealsAction.OnScreenStarted(args))
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupAdapterListener()
        setupDelegateEvents()
        observeUiChanges()
    }

    override fun renderCommand(command: RecentMealsCommand) {
        when (command) {
            is RecentMealsCommand.ShowSnackbar -> errorHandler.makeError(command.message)
            is RecentMealsCommand.AddRecipeToFavourites -> saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)
            is RecentMealsCommand.RemoveRecipeFromFavourites -> saveRecipeViewModel.removeRecipesFromFavourites.refresh(
                command.args
            )
            is RecentMealsCommand.NavigateToAddMealFragment -> navigateToAddMealFragment(command.args)
            is RecentMealsCommand.NavigateToRecipeDetailsFragment -> navigateToRecipeDetailsFragment(command.args)
            is RecentMealsCommand.NavigateToChooseSubscriptionFragment -> navigateToChooseSubscriptionFragment(
                command.plusPageIsVisible
            )
            is RecentMealsCommand.NavigateToRecipeDetailsWebViewFragment -> navigateToRecipeDetailsWebViewFragment(
                command.args
            )
            is RecentMealsCommand.SaveMealPlanUpdates -> {
                // The updates go to the activity-scoped meal plan view model, so other fragments
                // in the same activity can read them after this screen is popped.
                mealPlanViewModel.sendMealPlanUpdates(command.updates)
            }
            // With inclusive set to false, mealPlanFragment stays on the back stack and becomes
            // the visible destination.
            RecentMealsCommand.PopUpToMealPlan -> findNavController().popBackStack(
                R.id.mealPlanFragment,
                false
            )
            RecentMealsCommand.PopUpToMacroTracker -> findNavController().popBackStack(
                R.id.macroTrackerFragment,
                false
            )
            is RecentMealsCommand.ShowAddRecipeMenu -> addIconAnchor?.let { anchor ->
                showAddRecipeMenu(anchor) {
                    // Repeats OnRecipeAddClicked with the option picked from the menu. The
                    // delegate click posts null in that second slot.
                    postAction(RecentMealsAction.OnRecipeAddClicked(command.recipe, it))
                }
            }
            // Jumps to the first item, for example after the view model has replaced the list
            // contents.
            RecentMealsCommand.ResetRecyclerViewScrollPosition -> binding.recyclerView.scrollToPosition(
                0
            )
            is RecentMealsCommand.PopUpToAddOrEditGroup -> popUpToAddOrEditGroup(command.meal)
        }
    }

    private fun observeUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED. It is cancelled on pause and starts
            // again on resume, so the latest uiState is re-rendered each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { uiState ->
                    uiState.items?.let { pagingData ->
                        delegatesPagedAdapter.submitData(lifecycle, pagingData)
                    }
                    // The error view is set up again for every emitted state. Its click handler
                    // opens the support screen.
                    setupErrorView(
                        binding.errorView,
                        errorMessage = uiState.errorMessage,
                        onClick = ::navigateToSupportFragment
                    )
                    setupProgressView(binding.progressView, uiState.progressViewIsVisible)
                }
            }
        }
    }

    /**
     * Merges events from the adapter's delegates into one stream, so a single observer handles
     * clicks from every recipe delegate.
     */
    private fun setupDelegateEvents() = with(delegatesPagedAdapter) {
        val events = SingleLiveEvent<DelegateEvent>()

        // Only EventAdapterDelegate instances whose eventType is ShortRecipeDelegateEvent are
        // wired up. Events from any other delegate are never observed here.
        delegates.filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == ShortRecipeDelegateEvent::class }
            .forEach { delegate ->
                events.addSource(delegate.events) { events.value = it }
            }

        events.observeBy { event ->
            when (event) {
                is ShortRecipeDelegateEvent.OnAddClicked -> {
                    // The anchor is stored before the action is posted, so it is already set if
                    // the view model answers with ShowAddRecipeMenu.
                    addIconAnchor = event.addIconAnchor
                    postAction(RecentMealsAction.OnRecipeAddClicked(event.recipe, null))
                }
                is ShortRecipeDelegateEvent.OnItemClicked -> {
                    postAction(RecentMealsAction.OnRecipeClicked(event.recipe))
                }
                is ShortRecipeDelegateEvent.OnFavoriteIconClicked -> {
                    postAction(RecentMealsAction.OnRecipeFavoriteIconClicked(event.recipe))
                }
            }
        }
    }

    private fun setupAdapterListener() {
        // Every adapter load-state change is forwarded, so the view model decides on progress and
        // error display from paging state.
        delegatesPagedAdapter.addLoadStateListenerWithCache { postAction(RecentMealsAction.OnAdapterStateUpdated(it)) }
    }

    private fun setupRecyclerView() = with(binding) {
        // withLoadStateFooter wraps the adapter together with PagingProgressStateAdapter, which
        // shows the append load state after the last item.
        recyclerView.adapter =
            delegatesPagedAdapter.withLoadStateFooter(PagingProgressStateAdapter())
        // The same dimension is used for vertical and horizontal spacing between recipe items.
        recyclerView.addItemDecoration(
            MultiSpacingDecorator(
                verticalSpacing = recyclerView.getDimenPixel(R.dimen.short_recipe_item_margin),
                horizontalSpacing = recyclerView.getDimenPixel(R.dimen.short_recipe_item_margin),
                orientation = MultiSpacingDecorator.Orientation.VERTICAL
            )
        )
    }

    private fun setupSwipeRefresh() = with(binding) {
        swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once. Progress during the reload is shown through
            // progressView from uiState instead.
            swipeRefreshLayout.isRefreshing = false
            postAction(RecentMealsAction.OnRefreshSwiped)
        }
    }

    private fun navigateToAddMealFragment(addMealArgs: AddMealArgs) {
        findNavController().safeNavigate(
            resId = R.id.addMealFragment,
            args = AddMealFragmentArgs(addMealArgs).toBundle()
        )
    }

    private fun navigateToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            resId = R.id.recipeDetailsFragment,
            args = RecipeDetailsFragmentArgs(recipeDetailsArgs).toBundle()
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(webViewArgs: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            resId = R.id.recipeDetailsWebViewFragment,
            args = RecipeDetailsWebViewFragmentArgs(webViewArgs).toBundle()
        )
    }

    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        findNavController().safeNavigate(
            R.id.chooseSubscriptionFragment,
            ChooseSubscriptionFragmentArgs(
                plusPageIsVisible = plusPageIsVisible,
                openedFrom = RecentMealsFragment::class.java.simpleName
            ).toBundle()
        )
    }

    private fun popUpToAddOrEditGroup(meal: MealToAddOrEdit) {
        // The result is set on the activity's fragment manager before popping, so a listener
        // registered there for RESULT_KEY receives the meal, stored under ARGS_KEY, when
        // addOrEditGroupFragment shows again.
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(ARGS_KEY to meal)
        )
        // With inclusive set to false, the group editor stays on the back stack and becomes the
        // visible destination.
        findNavController().popBackStack(R.id.addOrEditGroupFragment, false)
    }

    companion object {
        /**
         * Both keys are built from the class's simple name, for example "RecentMealsFragment" plus
         * "_ARGS".
         */
        val ARGS_KEY = RecentMealsFragment::class.simpleName + "_ARGS"
        val RESULT_KEY = RecentMealsFragment::class.simpleName + "_RESULT"
        /**
         * Stores args under ARGS_KEY, the key the lazy args property reads back.
         */
        fun newInstance(args: RecentMealsArgs) = RecentMealsFragment().apply {
            arguments = bundleOf(ARGS_KEY to args)
        }
    }
}
