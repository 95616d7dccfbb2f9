/*
 * A fragment that shows a paged list of cookbook recipes, turns user input into actions for its
 * view model, and renders the commands the view model sends back. Clicks from the list's item
 * delegates are merged into one event stream and mapped to actions. Paging load states,
 * swipe-to-refresh and refresh requests from the parent recipes view model also become actions. UI
 * state comes back through observeUiState, which feeds the adapter and the progress and error
 * views. Commands are rendered by navigating, by pushing favourite and meal plan updates into
 * activity-level view models, or by showing a menu or dialog.
 */
package com.velrodor.feature.recipes.cookbook

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.extension.addLoadStateListenerWithCache
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegateEvent
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter
import com.velrodor.base.ui.list.base.PagingProgressStateAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.recyclerview.MultiSpacingDecorator
import com.velrodor.databinding.FragmentRecipesCookbookRecipesBinding
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesAction
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.AddRecipeToFavourites
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.LaunchIntent
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.NavigateToAddMealFragment
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.NavigateToChooseSubscriptionFragment
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.NavigateToQrCodeScanner
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.NavigateToRecipeDetailsFragment
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.NavigateToRecipeDetailsWebViewFragment
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.PopUpToMacroTracker
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.PopUpToMealPlan
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.RemoveRecipeFromFavourites
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.SaveMealPlanUpdates
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.ShowAddRecipeMenu
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.ShowDialogAboutPromotion
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.ShowSnackbar
import com.velrodor.feature.recipes.cookbook.parent.RecipesCookbookViewModel
import com.velrodor.feature.recipes.parent.RecipesFragmentDirections
import com.velrodor.feature.recipes.parent.RecipesViewModel
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RecipesCookbookRecipesFragment :
    InteractionFragment<FragmentRecipesCookbookRecipesBinding,
            RecipesCookbookRecipesCommand,
            RecipesCookbookRecipesAction,
            RecipesCookbookRecipesViewModel>() {

    override val viewModel: RecipesCookbookRecipesViewModel by viewModel()
    /**
     * The adapter comes from Kodein and is shared by setupDelegateEvents, setupAdapterListener,
     * setupRecyclerView and observeUiState.
     */
    private val delegatesPagedAdapter: DelegatesPagedAdapter by instance()
    private val mealPlanViewModel: MealPlanActivityViewModel by activityViewModel()
    private val saveRecipeViewModel: SaveRecipeActivityViewModel by activityViewModel()
    /**
     * Supplies the refreshCookbook flow and is told through onCookbookRefreshDone when loading has
     * finished.
     */
    private val parentViewModel: RecipesViewModel by parentFragmentViewModel()

    /**
     * Used only to forward the QR code scanner command.
     */
    private val parentCookbookViewModel: RecipesCookbookViewModel by parentFragmentViewModel()

    /**
     * Holds the view of the last clicked add icon of an unlocked recipe. It stays null until the
     * first such click, and while it is null the add menu is not shown.
     */
    private var addIconAnchor: View? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentRecipesCookbookRecipesBinding.inflate(
        inflater,
        parent,
        attachToParent
    )

    /**
     * Wiring happens on every view creation, so listeners and collectors are bound to the current
     * view's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDelegateEvents()
        setupSwipeRefresh()
        setupAdapterListener()
        observeUiChanges()
    }

    /**
     * The RecyclerView setup and the analytics event with no parameters happen here rather than in
     * onViewCreated.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        setupRecyclerView()
        firebaseAnalytics.logEvent(FirebaseEvents.COOKBOOK_RECIPES_SCAN.value, null)
    }

    private fun observeUiChanges() {
        // Each flow gets its own coroutine because collect suspends until cancelled, so a second
        // collect in the same block would never start. repeatOnLifecycle cancels collection on
        // stop and restarts it on start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeUiState() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A true value is handled exactly like a manual swipe; false values are ignored.
                parentViewModel.refreshCookbook.collect { refreshing ->
                    if (refreshing) postAction(RecipesCookbookRecipesAction.OnRefreshSwiped)
                }
            }
        }
    }

    private suspend fun observeUiState() {
        // Paging data is submitted only when items is non-null. The progress and error views are
        // updated on every emission.
        viewModel.uiState.collect { uiState ->
            uiState.items?.let { delegatesPagedAdapter.submitData(lifecycle, it) }

            with(binding) {
                setupProgressView(
                    progressView,
                    uiState.progressViewIsVisible
                )
                setupErrorView(
                    errorView,
                    uiState.errorMessage,
                    onClick = { navigateToSupportFragment(it) }
                )
            }

            // This runs on every emission where progress is hidden, not only after a refresh, so
            // the parent may be told several times in a row.
            if (!uiState.progressViewIsVisible) {
                parentViewModel.onCookbookRefreshDone()
            }
        }
    }

    /**
     * Each command maps to one UI effect. Commands not listed fall into the empty else branch and
     * are ignored.
     */
    override fun renderCommand(command: RecipesCookbookRecipesCommand) {
        when (command) {
            is NavigateToRecipeDetailsWebViewFragment -> {
                navigateToRecipeDetailsWebViewFragment(command.args)
            }
            is NavigateToRecipeDetailsFragment -> {
                navigateToRecipeDetailsFragment(command.args)
            }
            is AddRecipeToFavourites -> {
                // The recipe args are handed to an activity-level view model, which performs the
                // favourite change.
                saveRecipeViewModel.addRecipeToFavorites.refresh(command.args)
            }
            is RemoveRecipeFromFavourites -> {
                saveRecipeViewModel.removeRecipesFromFavourites.refresh(command.args)
            }
            is NavigateToChooseSubscriptionFragment -> {
                navigateToChooseSubscriptionFragment(command.plusPageIsVisible)
            }
            is ShowAddRecipeMenu -> {
                showAddRecipeMenu(command.recipe)
            }
            is NavigateToAddMealFragment -> {
                navigateToAddMealFragment(command.args)
            }
            is SaveMealPlanUpdates -> {
                mealPlanViewModel.sendMealPlanUpdates(command.mealPlanUpdates)
            }
            PopUpToMealPlan -> {
                // Passing false pops everything above mealPlanFragment but keeps it. If it is not
                // on the back stack, nothing is popped.
                findNavController().popBackStack(R.id.mealPlanFragment, false)
            }
            PopUpToMacroTracker -> {
                findNavController().popBackStack(R.id.macroTrackerFragment, false)
            }
            is ShowDialogAboutPromotion -> {
                showDialogAboutPromotion(command.recipe)
            }
            NavigateToQrCodeScanner -> {
                parentCookbookViewModel.navigateToQrCodeScanner()
            }
            is LaunchIntent -> {
                startActivity(command.intent)
            }
            is ShowSnackbar -> {
                // The snackbar message is shown through the base error handler.
                errorHandler.makeError(command.message)
            }
            else -> {}
        }
    }

    /**
     * This overload uses the anchor stored by the OnAddClicked handler. The chosen context is
     * posted as a second OnAddIconClicked, so the view model first sees the action with a null
     * context and then with the picked one.
     */
    private fun showAddRecipeMenu(recipe: UiShortRecipe) {
        addIconAnchor?.let { anchor ->
            showAddRecipeMenu(anchor) { addRecipeContext ->
                postAction(RecipesCookbookRecipesAction.OnAddIconClicked(recipe, addRecipeContext))
            }
        }
    }

    /**
     * Add a load state listener to observe paging states
     * and forward them as an action.
     */
    private fun setupAdapterListener() {
        // Each load state update is wrapped in an action, so the view model decides how paging
        // states affect the UI.
        delegatesPagedAdapter.addLoadStateListenerWithCache { pagingData ->
            postAction(RecipesCookbookRecipesAction.OnAdapterStateUpdated(pagingData))
        }
    }

    /**
     * Setup delegate events by scanning
     * the delegates and observing the
     * [EventAdapterDelegate].
     *
     * Pass those delegate events
     * to the [observeBy] method
     * to map them to the actions.
     */
    private fun setupDelegateEvents() {
        // Every EventAdapterDelegate whose eventType is ShortRecipeDelegateEvent is added as a
        // source, so clicks from any matching delegate reach a single observer.
        val sharedEvent = SingleLiveEvent<ShortRecipeDelegateEvent>()
        delegatesPagedAdapter.delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == ShortRecipeDelegateEvent::class }
            .forEach { eventDelegate ->
                sharedEvent.addSource(eventDelegate.events) {
                    // The cast holds because the filter above kept only delegates declaring this
                    // event type.
                    sharedEvent.value = it as ShortRecipeDelegateEvent
                }
            }

        sharedEvent.observeBy { event ->
            when (event) {
                is ShortRecipeDelegateEvent.OnEditClicked,
                is ShortRecipeDelegateEvent.OnDeleteClicked -> {
                    // Not handled on this screen
                }
                is ShortRecipeDelegateEvent.OnAddClicked -> {
                    // A locked recipe is treated as an item click instead of opening the add menu,
                    // and the stored anchor is left unchanged.
                    if (event.recipe.isLocked) {
                        postAction(RecipesCookbookRecipesAction.OnItemClicked(event.recipe))
                    } else {
                        // The anchor is stored before posting because the view model may answer
                        // with ShowAddRecipeMenu, which reads it.
                        addIconAnchor = event.addIconAnchor
                        postAction(RecipesCookbookRecipesAction.OnAddIconClicked(event.recipe, null))
                    }
                }
                is ShortRecipeDelegateEvent.OnItemClicked -> {
                    postAction(RecipesCookbookRecipesAction.OnItemClicked(event.recipe))
                }
                is ShortRecipeDelegateEvent.OnFavoriteIconClicked -> {
                    postAction(RecipesCookbookRecipesAction.OnFavoriteIconClicked(event.recipe))
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The footer adapter shows paging progress after the last item.
            adapter =
                delegatesPagedAdapter.withLoadStateFooter(PagingProgressStateAdapter())
            // The same margin dimension is passed for both spacing values of the vertical
            // decorator.
            addItemDecoration(
                MultiSpacingDecorator(
                    getDimenPixel(R.dimen.short_recipe_item_margin),
                    getDimenPixel(R.dimen.short_recipe_item_margin),
                    MultiSpacingDecorator.Orientation.VERTICAL
                )
            )
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.run {
            setOnRefreshListener {
                // The swipe indicator is cleared at once; loading feedback comes from progressView
                // driven by the UI state.
                isRefreshing = false
                postAction(RecipesCookbookRecipesAction.OnRefreshSwiped)
            }
        }
    }

    override fun hasBottomNavigation() = true

    /**
     * The second argument is a fixed string naming this screen as the navigation source.
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                "RecipesCookbookRecipesFragment"
            )
        )
    }

    private fun navigateToAddMealFragment(args: AddMealArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToAddMealFragment(args)
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(args: RecipeDetailsWebViewArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections
                .actionRecipesFragmentToRecipeDetailsWebViewFragment(args)
        )
    }

    private fun navigateToRecipeDetailsFragment(args: RecipeDetailsArgs) {
        findNavController().safeNavigate(
            RecipesFragmentDirections.actionRecipesFragmentToRecipeDetailsFragment(args)
        )
    }

    /**
     * The title and message come from the recipe itself, and every button routes its url back to
     * the view model.
     */
    private fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        val dialogBuilder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AlertDialogTheme
        ).setTitle(recipe.dialogHeading)
            .setMessage(recipe.dialogDescription)

        // With null dialogButtons the dialog shows only the title and message. Index 0 becomes the
        // positive button, 1 the negative and 2 the neutral; for example, with four buttons the
        // fourth is never added.
        recipe.dialogButtons?.forEachIndexed { index, button ->
            val onClick = DialogInterface.OnClickListener { _, _ ->
                onPromotionDialogOptionClicked(button.url)
            }
            when (index) {
                0 -> dialogBuilder.setPositiveButton(button.title, onClick)
                1 -> dialogBuilder.setNegativeButton(button.title, onClick)
                2 -> dialogBuilder.setNeutralButton(button.title, onClick)
            }
        }
        dialogBuilder.show()
    }

    /**
     * The url is forwarded even when null, leaving the view model to decide what a missing link
     * means.
     */
    private fun onPromotionDialogOptionClicked(url: String?) {
        postAction(RecipesCookbookRecipesAction.OnPromotionButtonClicked(url))
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all data is loaded through the view models.
         */
        fun newInstance() = RecipesCookbookRecipesFragment()
    }
}
