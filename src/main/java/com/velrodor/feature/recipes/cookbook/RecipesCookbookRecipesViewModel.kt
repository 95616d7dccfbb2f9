/*
 * Loads a paged list of recipe items for one promotion's category and turns taps on those items
 * into commands posted to the view. On creation it subscribes to favourite-status events and
 * requests promotion details; the promotion's category id then starts the paged recipe request,
 * whose pages are written into uiState. Adding a recipe goes through NavigationHelper, which calls
 * back into either the meal-plan or the macro-tracker request, and each request has its own
 * observer that toggles progressViewIsVisible and posts navigation or snackbar commands. All
 * screen state lives in the single _uiState flow and is replaced by copy on every change.
 */
package com.velrodor.feature.recipes.cookbook

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationContext.Recipes
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel.SaveRecipeArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesAction
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand
import com.velrodor.feature.recipes.cookbook.interactor.RecipesCookbookRecipesCommand.*
import com.velrodor.feature.recipes.cookbook.model.RecipesCookbookRecipesUiState
import com.velrodor.feature.short_meals.model.ShortMealsSortType
import com.velrodor.feature.userdata.UserSubscriptionPlan

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecipesCookbookRecipesViewModel(
    private val userDataStorage: UserDataStorage,
    private val navigationHelper: NavigationHelper,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val promotionsRepository: PromotionsRepository,
    private val intentFactory: IntentFactory,
    recipeRepository: RecipesRepository,
    recipeUiMapper: ShortRecipeUiMapper,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
) : InteractionViewModel<RecipesCookbookRecipesCommand, RecipesCookbookRecipesAction>() {

    /**
     * The lambda runs only when refresh is called with a category id, which first happens once the
     * promotion loads. cachedIn sits after both maps, so the mapped pages are what survive a
     * configuration change. doOnNext clears progressViewIsVisible, including the flag the promotion request
     * set.
     */
    private val recipesRequest = sources.flowableWithArg<PagingData<BaseDelegateItem>, Long> { categoryId ->
        recipeRepository.getShortRecipes(categoryId, ShortMealsSortType.DATE, SortOrder.ASC)
            .map { pagingData -> pagingData.map { recipeUiMapper.mapToUi(it) } }
            .map { pagingData -> pagingData.map(UiShortRecipe::asBaseItem) }
            .cachedIn(viewModelScope)
            .doOnNext { data ->
                _uiState.value = _uiState.value.copy(
                    items = data,
                    progressViewIsVisible = false
                )
            }
    }

    /**
     * Builds the body from the chosen day, the recipe, the selected plan type and the recipe's
     * variant id. The response is wrapped in MealPlanUpdates with the recipe id and name taken
     * from that body, plus the day and meal type. The also block registers
     * observeCreateMealRequest while the field is built, so the observer is in place before any
     * refresh.
     */
    private val createMealRequest = sources.singleWithArg<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>> { (day, recipe) ->
        val createMealBody = CreateMealBody.create(day, recipe, planTypeStorage.selectedPlanType, recipe.variantId)
        mealPlanRepository.createMeal(createMealBody)
            .map { MealPlanUpdates(it, createMealBody.recipeId, createMealBody.recipeName, day.day, day.mealType) }
    }.also { observe(it, ::observeCreateMealRequest) }

    /**
     * Sends the day, meal type, selected plan type, recipe item id and variant id to the macro
     * tracker. Each FetchState goes to observeCreateMacroTrackerItemRequest, which is registered
     * as the field is built.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>> { (day, recipe) ->
        macroTrackerRepository.createMacroTrackerItem(
            NetworkCreateMacroTrackerItemBody.create(
                day.day, day.mealType, planTypeStorage.selectedPlanType, recipe.itemId, recipe.variantId
            ))
    }.also { observe(it, ::observeCreateMacroTrackerItemRequest) }

    /**
     * The uuid-keyed promotion lookup; its Success handler is the only place that sets _categoryId
     * and first starts recipesRequest.
     */
    private val promotionRequest =
        sources.singleWithArg<NetworkPromotionDetailsResponse, String> { uuid ->
            promotionsRepository.getPromotionDetails(uuid)
        }.also { observe(it, ::observePromotionRequest) }

    /**
     * Holds the paged items (nullable until the first page arrives), the progress flag and the
     * error message; handlers replace the whole value with a copy rather than mutating it.
     */
    private val _uiState = MutableStateFlow(RecipesCookbookRecipesUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Starts at 118 and is overwritten on promotion success. OnRefreshSwiped reloads whatever
     * value it holds, so a swipe before the promotion loads requests this starting category.
     */
    private var _categoryId = 118L

    /**
     * Runs after every property initializer above, so _uiState already exists when
     * promotionRequest.refresh can reach observePromotionRequest.
     */
    init {
        observeFavouriteRecipesChange()
        // The promotion's category id decides which recipes are loaded
        promotionRequest.refresh("9ee59c27-53e7-4eb1-9c90-82ab587cdd4b")
    }

    /**
     * Routes each action to its handler; item clicks always use the Recipes navigation context.
     */
    override fun onAction(action: RecipesCookbookRecipesAction) {
        when (action) {
            is RecipesCookbookRecipesAction.OnAddIconClicked -> {
                onAddIconClicked(action.recipe, action.addRecipeContext)
            }
            is RecipesCookbookRecipesAction.OnFavoriteIconClicked -> {
                onFavoriteIconClicked(action.recipe)
            }
            is RecipesCookbookRecipesAction.OnItemClicked -> {
                onRecipeItemClicked(action.recipe, Recipes, navigationHelper)
            }
            RecipesCookbookRecipesAction.OnRefreshSwiped -> {
                recipesRequest.refresh(_categoryId)
            }
            is RecipesCookbookRecipesAction.OnAdapterStateUpdated -> {
                observeAdapterState(action.data)
            }
            is RecipesCookbookRecipesAction.OnPromotionButtonClicked -> {
                onPromotionDialogOptionClicked(action.url)
            }
            is RecipesCookbookRecipesAction.OnShowPromotionDialog -> {
                showDialogAboutPromotion(action.recipe)
            }
        }
    }

    /**
     * Posts a one-shot command; both locked-item paths (item click and favourite click) end here.
     */
    private fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        postDisposableCommands(
            ShowDialogAboutPromotion(
                recipe = recipe
            )
        )
    }

    /**
     * A non-null url opens in a browser intent with no extra argument; a null url sends the user
     * to the QR code scanner instead.
     */
    fun onPromotionDialogOptionClicked(url: String?) {
        if (url != null) {
            postDisposableCommands(LaunchIntent(intentFactory.createBrowserIntent(url, null)))
        } else {
            postDisposableCommands(NavigateToQrCodeScanner)
        }
    }

    /**
     * NavigationHelper decides which callback runs. The two request callbacks pair the day context
     * the helper supplies with this recipe, so the result reaches the matching observer, which
     * then pops back to the meal plan or the macro tracker.
     */
    private fun onAddIconClicked(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext?) {
        navigationHelper.onAddRecipeClicked(
            navigationContext = Recipes,
            addRecipeContext = addRecipeContext,
            recipe = recipe,
            addRecipeToMacroTracker = { createMacroTrackerItemRequest.refresh(it to recipe) },
            addRecipeToMealPlan = { createMealRequest.refresh(it to recipe) },
            navigateToAddMealFragment = { navigateToAddMealFragment(recipe, it) },
            showAddRecipeMenu = { postDisposableCommands(ShowAddRecipeMenu(recipe)) },
            navigateToChooseSubscriptionFragment = ::navigateToChooseSubscriptionFragment,
        )
    }

    private fun navigateToAddMealFragment(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext) {
        postDisposableCommands(NavigateToAddMealFragment(AddMealArgs.create(recipe, addRecipeContext)))
    }

    /**
     * Locked recipes are checked first, so a locked recipe shows the promotion dialog even for
     * paying users. For any plan other than FREE, the item is marked in progress with its current
     * isFavourite unchanged, and then the remove or add command is posted. For example, with
     * isFavourite true, the item gets favouriteStatusChangeInProgress true and
     * RemoveRecipeFromFavourites is posted. The final state arrives later through the publisher.
     * FREE users go to the subscription screen with the plus page visible.
     */
    private fun onFavoriteIconClicked(recipe: UiShortRecipe) {
        when {
            recipe.isLocked -> {
                showDialogAboutPromotion(recipe)
            }

            userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE -> {
                changeFavouriteStatus(recipe.itemId, recipe.isFavourite, true)
                if (recipe.isFavourite) postDisposableCommands(
                    RemoveRecipeFromFavourites(SaveRecipeArgs.create(recipe))
                ) else postDisposableCommands(AddRecipeToFavourites(SaveRecipeArgs.create(recipe)))
            }

            else -> navigateToChooseSubscriptionFragment(true)
        }
    }

    /**
     * Maps over the current paging data and copies only UiShortRecipe items whose itemId matches;
     * all other items pass through unchanged. If no page has loaded yet, items is null and stays
     * null, so the change is dropped. Every item sharing the id is updated, not just the first.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, inProgress: Boolean) {
        _uiState.value = _uiState.value.copy(
            items = _uiState.value.items?.map {
                when (it) {
                    is UiShortRecipe -> {
                        if (it.itemId == recipeId) it.copy(
                            isFavourite = isFavourite, favouriteStatusChangeInProgress = inProgress
                        )
                        else it
                    }
                    else -> it
                }
            }
        )
    }

    /**
     * A locked recipe shows the promotion dialog. Otherwise the helper picks the destination from
     * the recipe type, source and promotion uuid, and may route to the subscription screen
     * instead.
     */
    private fun onRecipeItemClicked(
        recipe: UiShortRecipe,
        navigationContext: NavigationContext,
        navigationHelper: NavigationHelper,
    ) {
        when {
            recipe.isLocked -> {
                showDialogAboutPromotion(recipe)
            }
            else -> {
                navigationHelper.onRecipeClicked(
                    navigationContext = navigationContext,
                    recipeType = recipe.recipeType,
                    source = recipe.source,
                    promotionUuid = recipe.promotionUuid,
                    navigateToRecipeDetailsFragment = { navigateToRecipeDetailsFragment(recipe) },
                    navigateToRecipeDetailsWebViewFragment = { navigateToRecipeDetailsWebViewFragment(recipe) },
                    navigateToChooseSubscriptionFragment = ::navigateToChooseSubscriptionFragment
                )
            }
        }
    }

    /**
     * Opens the native details screen in the Recipes context with browsingContext set.
     */
    private fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        postDisposableCommands(
            NavigateToRecipeDetailsFragment(
                RecipeDetailsArgs.create(Recipes, recipe, browsingContext = true)
            )
        )
    }

    /**
     * Posts nothing when the recipe has no blogLink, so the tap has no visible effect in that
     * case.
     */
    private fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        recipe.blogLink?.let {
            postDisposableCommands(
                NavigateToRecipeDetailsWebViewFragment(
                    RecipeDetailsWebViewArgs.create(Recipes, it)
                )
            )
        }
    }

    /**
     * Only the initial-load states change the UI; every other adapter state is ignored.
     */
    private fun observeAdapterState(data: PagingDataAdapterData) {
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            is PagingDataAdapterState.InitialLoading -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is PagingDataAdapterState.InitialSuccess -> {
                // The message is set only for an empty first load. For example, itemCount 0 gives
                // oops_no_data, while itemCount 12 gives null, which clears any earlier error.
                val message = state.itemCount.takeIf { it == 0 }?.let {
                    R.string.oops_no_data.toStrRes()
                }
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message)
            }
            is PagingDataAdapterState.InitialError -> {
                // Initial load failures show their message in place of the list rather than as a
                // snackbar.
                val message = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message)
            }
            else -> Unit
        }
    }

    /**
     * Progress shows the spinner, and both Success and Error hide it. Success posts
     * SaveMealPlanUpdates and PopUpToMealPlan in one call, in that order, so the update is handed
     * over before the pop.
     */
    private fun observeCreateMealRequest(state: FetchState<MealPlanUpdates>) {
        if (state is FetchState.Progress) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
        } else if (state is FetchState.Success) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            postDisposableCommands(
                SaveMealPlanUpdates(state.result),
                PopUpToMealPlan
            )
        } else if (state is FetchState.Error) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            postDisposableCommands(
                ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }

    /**
     * The category id arrives as a number and is widened to Long before being stored and used to
     * start the recipe paging. An Error leaves _categoryId at its previous value and no recipes
     * are requested.
     */
    private fun observePromotionRequest(state: FetchState<NetworkPromotionDetailsResponse>) {
        if (state is FetchState.Progress) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
        } else if (state is FetchState.Success) {
            // Success does not clear progressViewIsVisible here. The first emission of recipesRequest does
            // that.
            _categoryId = state.result.data.promotion_data.category_id.toLong()
            recipesRequest.refresh(_categoryId)
        } else if (state is FetchState.Error) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            postDisposableCommands(
                ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }

    /**
     * Mirrors observeCreateMealRequest, except that Success pops back to the macro tracker without
     * handing over any update payload.
     */
    private fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        if (state is FetchState.Progress) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
        } else if (state is FetchState.Success) {
            // The helper call runs in its own coroutine. progressViewIsVisible is cleared and
            // PopUpToMacroTracker is posted without waiting for it to finish.
            viewModelScope.launch {
                macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
            }
            _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            postDisposableCommands(
                PopUpToMacroTracker
            )
        } else if (state is FetchState.Error) {
            _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            postDisposableCommands(
                ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }

    /**
     * Events from both publishers write the recipe's settled isFavourite and inProgress values,
     * overriding the in-progress mark set by onFavoriteIconClicked. An event that arrives before
     * any page has loaded is dropped, because changeFavouriteStatus leaves null items unchanged.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            changeFavouriteStatus(it.recipeId, it.isFavourite, it.inProgress)
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) {
            changeFavouriteStatus(it.recipeId, it.isFavourite, it.inProgress)
        }
    }

    /**
     * Reached from the free-plan favourite path with true, or from NavigationHelper with whatever
     * flag it passes.
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(
            NavigateToChooseSubscriptionFragment(
                plusPageIsVisible
            )
        )
    }
}
