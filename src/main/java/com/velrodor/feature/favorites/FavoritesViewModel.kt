/*
 * Drives the favourites screen by loading a paged list of favourite recipes for the selected
 * filter, keeping it with loading and error flags in one UI state flow, and turning user actions
 * into one-shot commands for the view. Actions enter through onAction, and OnScreenStarted must
 * come first so that args is set before any handler reads its navigation context. Adding a recipe
 * either returns it to the group editor or goes through the navigation helper, which may start a
 * meal-plan or macro-tracker create request whose fetch states become loading flags, snackbars and
 * pop-up commands. Favourite toggles mark the row as in progress, post an add or remove command,
 * and react to the published outcome by reloading or patching the row.
 */
package com.velrodor.feature.favorites

import android.content.Intent

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.FavouritesRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.favorites.interaction.FavoritesAction
import com.velrodor.feature.favorites.interaction.FavoritesCommand
import com.velrodor.feature.favorites.model.FavoritesArgs
import com.velrodor.feature.favorites.model.FavoritesFilter
import com.velrodor.feature.favorites.model.FavoritesUiState
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.promotion.PromotionInteractor
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FavoritesViewModel(
    favouritesRepository: FavouritesRepository,
    recipeUiMapper: ShortRecipeUiMapper,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val userDataStorage: UserDataStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val navigationHelper: NavigationHelper,
    private val intentFactory: IntentFactory
) : InteractionViewModel<FavoritesCommand, FavoritesAction>(), PromotionInteractor {

    /**
     * Paged favourites source with no input; each refresh re-runs the repository query built in
     * init.
     */
    private val favouritesRequest: NoInputFetchStateLiveData<PagingData<BaseDelegateItem>>
    /**
     * Creates a meal-plan entry from a meal-plan navigation context and the recipe being added,
     * producing the updates passed back to the meal plan.
     */
    private val createMealRequest: InputFetchStateLiveData<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>>
    /**
     * Creates a macro tracker item from a tracker navigation context and the recipe being added.
     */
    private val createMacroTrackerItemRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>>
    /**
     * Set only by onScreenStarted; reading it earlier, for example on a recipe click, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: FavoritesArgs
    /**
     * Filter whose query the favourites source uses; it is changed only from the filter menu.
     */
    private var selectedFilter: FavoritesFilter

    /**
     * Read from storage on every access, so it always reflects the currently stored plan.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    /**
     * Single mutable state for the screen; the view only sees the read-only uiState below.
     */
    private val _uiState = MutableStateFlow(FavoritesUiState())
    val uiState = _uiState.asStateFlow()

    init {
        // The block reads selectedFilter.query, and onMenuItemClicked relies on this by setting
        // the filter before calling refresh. Each page is mapped to UiShortRecipe and then to a
        // delegate item, cached in viewModelScope, and every emission is also copied into
        // uiState.items so that changeFavouriteStatus can patch it.
        favouritesRequest = getSources().flowable {
            favouritesRepository.getFavourites(selectedFilter.query)
                .map { pagingData -> pagingData.map(recipeUiMapper::mapToUi) }
                .map { pagingData -> pagingData.map { uiShortRecipe -> uiShortRecipe.asBaseItem() } }
                .cachedIn(viewModelScope)
                .doOnNext { pagingData -> _uiState.value = _uiState.value.copy(items = pagingData) }
        }
        // The request body combines the meal-plan context, the recipe, the stored plan type and
        // the recipe's variant id.
        createMealRequest = getSources().singleWithArg<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>> { (mealPlanContext, recipe) ->
            val createMealBody = CreateMealBody.create(
                mealPlanContext,
                recipe,
                planTypeStorage.selectedPlanType,
                recipe.variantId
            )
            // The result carries the recipe id and name from the body and the day and meal type
            // from the context, so the receiver knows where the meal was placed.
            mealPlanRepository.createMeal(createMealBody)
                .map { response ->
                    MealPlanUpdates(
                        response,
                        createMealBody.recipeId,
                        createMealBody.recipeName,
                        mealPlanContext.day,
                        mealPlanContext.mealType
                    )
                }
        }.apply { observe(this, ::observeCreateMealRequest) }
        // Uses the day and meal type from the tracker context together with the stored plan type
        // and the recipe's item and variant ids.
        createMacroTrackerItemRequest = getSources().singleWithArg<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>> { (tracker, recipe) ->
            val createItemBody = NetworkCreateMacroTrackerItemBody.create(
                tracker.day,
                tracker.mealType,
                planTypeStorage.selectedPlanType,
                recipe.itemId,
                recipe.variantId
            )
            // Its fetch states are handled by observeCreateMacroTrackerItemRequest through the
            // observe call below.
            macroTrackerRepository.createMacroTrackerItem(createItemBody)
        }.apply { observe(this, ::observeCreateMacroTrackerItemRequest) }
        // Default filter until the user picks one from the filter menu.
        selectedFilter = FavoritesFilter.ALL
        // Registered once in init, so status updates published elsewhere are handled for the whole
        // lifetime of this ViewModel.
        observeFavouriteRecipesChange()
    }

    /**
     * Dispatches each view action to its handler; handlers that read args assume OnScreenStarted
     * has already run.
     */
    override fun onAction(action: FavoritesAction) {
        when (action) {
            is FavoritesAction.OnScreenStarted -> onScreenStarted(action.args)
            is FavoritesAction.OnAdapterStateUpdated -> observeAdapterState(action.data)
            is FavoritesAction.OnRecipeAddClicked -> onAddRecipeButtonClicked(
                action.recipe,
                action.addRecipeContext
            )
            is FavoritesAction.OnRecipeClicked -> onRecipeItemClicked(
                action.recipe,
                args.navigationContext,
                navigationHelper
            )
            is FavoritesAction.OnRecipeFavoriteIconClicked -> onFavoriteIconClicked(action.recipe)
            // The view builds the filter menu using the current filter, so the selected option can
            // be shown.
            FavoritesAction.OnFabClicked -> postDisposableCommands(
                FavoritesCommand.SetupFilterMenu(selectedFilter)
            )
            is FavoritesAction.OnMenuItemClicked -> onMenuItemClicked(action.favoritesFilter)
            // A pull-to-refresh and a returning barcode scanner result both reload the whole
            // favourites list.
            FavoritesAction.OnRefreshSwiped -> favouritesRequest.refresh()
            is FavoritesAction.OnPromotionDialogOptionClicked -> onPromotionDialogOptionClicked(
                action.url,
                intentFactory,
                args.navigationContext
            )
            FavoritesAction.OnBarcodeScannerFragmentResultReceived -> favouritesRequest.refresh()
        }
    }

    /**
     * Called through PromotionInteractor; each method below only posts a command and leaves the
     * navigation to the view.
     */
    override fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        postDisposableCommands(FavoritesCommand.ShowDialogAboutPromotion(recipe))
    }

    /**
     * The last argument is passed as a constant true, while the context and group flag come from
     * the screen args.
     */
    override fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        val recipeDetailsArgs = RecipeDetailsArgs.create(
            args.navigationContext,
            recipe,
            args.isAddOrEditGroupContext,
            true
        )
        postDisposableCommands(FavoritesCommand.NavigateToRecipeDetailsFragment(recipeDetailsArgs))
    }

    override fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        // Without a blog link nothing is posted, so the click has no effect; inside apply, this is
        // the link itself.
        recipe.blogLink?.apply {
            val recipeDetailsWebViewArgs = RecipeDetailsWebViewArgs.create(
                args.navigationContext,
                this,
                args.isAddOrEditGroupContext
            )
            postDisposableCommands(
                FavoritesCommand.NavigateToRecipeDetailsWebViewFragment(
                    recipeDetailsWebViewArgs
                )
            )
        }
    }

    override fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(
            FavoritesCommand.NavigateToChooseSubscriptionFragment(
                plusPageIsVisible
            )
        )
    }

    override fun launchIntent(intent: Intent) {
        postDisposableCommands(FavoritesCommand.LaunchIntent(intent))
    }

    override fun navigateToScanQrCodeFragment(args: BarcodeScannerArgs) {
        postDisposableCommands(FavoritesCommand.NavigateToBarcodeScannerFragment(args))
    }

    private fun navigateToAddMealFragment(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext) {
        postDisposableCommands(
            FavoritesCommand.NavigateToAddMealFragment(
                AddMealArgs.create(
                    recipe,
                    addRecipeContext
                )
            )
        )
    }

    /**
     * addRecipeContext may be null and is passed to the navigation helper unchanged.
     */
    private fun onAddRecipeButtonClicked(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext?) {
        // When the screen was opened to build a group, the recipe is returned to the group editor
        // instead of being added anywhere.
        if (args.isAddOrEditGroupContext) {
            postDisposableCommands(FavoritesCommand.PopupToAddOrEditGroup(MealToAddOrEdit.create(recipe)))
        } else {
            // The helper picks the outcome; each lambda pairs its context with the recipe, so a
            // tracker context starts the macro tracker request and a plan context starts the meal
            // request.
            navigationHelper.onAddRecipeClicked(
                args.navigationContext,
                addRecipeContext,
                recipe,
                { tracker -> createMacroTrackerItemRequest.refresh(tracker to recipe) },
                { plan -> createMealRequest.refresh(plan to recipe) },
                { context -> navigateToAddMealFragment(recipe, context) },
                { postDisposableCommands(FavoritesCommand.ShowAddRecipeMenu(recipe)) },
                { plusPageIsVisible -> navigateToChooseSubscriptionFragment(plusPageIsVisible) }
            )
        }
    }

    private fun onFavoriteIconClicked(recipe: UiShortRecipe) {
        // Only paid plans may change favourites; others are sent to the subscription screen
        val canMakeRecipeFavourite = listOf(
            UserSubscriptionPlan.PLUS,
            UserSubscriptionPlan.PREMIUM
        ).contains(userDataStorage.subscriptionPlan)
        // The row keeps its current favourite value but is marked in progress, and the command
        // posted matches that current value, so a recipe that is already a favourite gets a remove
        // command.
        if (canMakeRecipeFavourite) {
            changeFavouriteStatus(recipe.itemId, recipe.isFavourite, true)
            if (recipe.isFavourite) {
                postDisposableCommands(
                    FavoritesCommand.RemoveRecipeFromFavourites(
                        SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                    )
                )
            } else {
                postDisposableCommands(
                    FavoritesCommand.AddRecipeToFavourites(
                        SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                    )
                )
            }
        } else if (!canMakeRecipeFavourite) {
            // Opened with the plus page visible.
            navigateToChooseSubscriptionFragment(true)
        }
    }

    /**
     * Rebuilds the items by mapping the PagingData, replacing only the row whose itemId matches
     * and leaving the others as they are. Does nothing while items is still null.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, inProgress: Boolean) {
        _uiState.value = _uiState.value.copy(
            items = _uiState.value.items?.map { baseItem ->
                val item = baseItem as UiShortRecipe
                if (baseItem.itemId == recipeId) {
                    item.copy(isFavourite = isFavourite, favouriteStatusChangeInProgress = inProgress)
                } else {
                    item
                }
            }
        )
    }

    /**
     * Changing the filter reloads from the first page and scrolls the list back to the top so the
     * new results start in view.
     */
    private fun onMenuItemClicked(favoritesFilter: FavoritesFilter) {
        selectedFilter = favoritesFilter
        favouritesRequest.refresh()
        postDisposableCommands(FavoritesCommand.ResetRecyclerViewScrollPosition)
    }

    /**
     * Stores the args before loading, because the click handlers that follow read them.
     */
    private fun onScreenStarted(args: FavoritesArgs) {
        this.args = args
        favouritesRequest.refresh()
    }

    private fun observeFavouriteRecipesChange() {
        // An added favourite triggers a full reload, because the new recipe has to appear in the
        // filtered list.
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            favouritesRequest.refresh()
        }
        // A removal only patches the matching row with the published favourite and progress
        // values, with no reload.
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) { args ->
            changeFavouriteStatus(args.recipeId, args.isFavourite, args.inProgress)
        }
    }

    /**
     * Maps the adapter load state to the UI state; states not listed here are ignored.
     */
    private fun observeAdapterState(data: PagingDataAdapterData) {
        when (val dataAdapterState = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> _uiState.value = _uiState.value.copy(isLoading = true)
            is PagingDataAdapterState.InitialSuccess -> {
                // An empty first page is shown through the error field, for example itemCount 0
                // shows the empty-list message, while any other count clears an earlier error.
                val error = if (dataAdapterState.itemCount == 0) {
                    R.string.empty_favourites_list.toStrRes()
                } else {
                    null
                }
                _uiState.value = _uiState.value.copy(isLoading = false, error = error)
            }
            is PagingDataAdapterState.InitialError -> {
                // A failed first load both stores the error for the screen and shows it in a
                // snackbar, while a failed later page only shows the snackbar.
                val error = ErrorMessageResolver.resolve(dataAdapterState.cause)
                _uiState.value = _uiState.value.copy(isLoading = false, error = error)
                postDisposableCommands(FavoritesCommand.ShowSnackbar(error))
            }
            is PagingDataAdapterState.AdditionalError -> postDisposableCommands(
                FavoritesCommand.ShowSnackbar(
                    ErrorMessageResolver.resolve(dataAdapterState.cause)
                )
            )
            else -> Unit
        }
    }

    /**
     * Progress shows the loading state, and every success or error clears it again.
     */
    private fun observeCreateMealRequest(state: FetchState<MealPlanUpdates>) {
        when (state) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(isLoading = true)
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
                // Both commands are posted together in this order, so the updates are saved before
                // the view pops back to the meal plan.
                postDisposableCommands(
                    FavoritesCommand.SaveMealPlanUpdates(state.result),
                    FavoritesCommand.PopUpToMealPlan
                )
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
                postDisposableCommands(FavoritesCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    private fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(isLoading = true)
            is FetchState.Success -> {
                // The helper is notified in a coroutine that is not awaited, so loading is cleared
                // and the pop command is posted without waiting for it.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                _uiState.value = _uiState.value.copy(isLoading = false)
                postDisposableCommands(FavoritesCommand.PopUpToMacroTracker)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
                postDisposableCommands(FavoritesCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }
}
