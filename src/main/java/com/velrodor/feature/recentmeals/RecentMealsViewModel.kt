/*
 * Drives a screen that lists recently eaten recipes as a paged list and lets the user open,
 * favourite or add them. OnScreenStarted must come first: it stores the screen arguments and
 * starts the paged load. Every later action reads those arguments. Loaded pages are mapped into
 * list items and copied into one shared MutableStateFlow. Adapter load states, meal-plan creation
 * and macro-tracker creation all write to that same state. Adding a recipe either returns it to a
 * group editor or lets the navigation helper choose between two network requests, whose progress,
 * success and error states end in one-shot commands.
 */
package com.velrodor.feature.recentmeals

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
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecentMealsRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recentmeals.interactor.RecentMealsAction
import com.velrodor.feature.recentmeals.interactor.RecentMealsCommand
import com.velrodor.feature.recentmeals.model.RecentMealsArgs
import com.velrodor.feature.recentmeals.model.RecentMealsUiState
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecentMealsViewModel(
    recentMealsRepository: RecentMealsRepository,
    recipeUiMapper: ShortRecipeUiMapper,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val userDataStorage: UserDataStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val navigationHelper: NavigationHelper,
) : InteractionViewModel<RecentMealsCommand, RecentMealsAction>() {

    /**
     * Lateinit and set only by onScreenStarted, so a click or add action that arrives before
     * OnScreenStarted fails with UninitializedPropertyAccessException.
     */
    private lateinit var args: RecentMealsArgs

    /**
     * Each emitted PagingData is mapped twice: first to UiShortRecipe, then to BaseDelegateItem.
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them instead of
     * reloading. doOnNext then pushes every emission into the UI state's items.
     */
    private val recentMealsRequest: NoInputFetchStateLiveData<PagingData<BaseDelegateItem>> = sources.flowable {
        recentMealsRepository.getRecentMeals()
            .map { pagingData -> pagingData.map(recipeUiMapper::mapToUi) }
            .map { pagingData -> pagingData.map(UiShortRecipe::asBaseItem) }
            .cachedIn(viewModelScope)
            .doOnNext { data -> _uiState.value = _uiState.value.copy(items = data) }
    }

    /**
     * The argument pairs the meal-plan context with the recipe being added. The plan type is read
     * from storage when the request runs, not when the view model is built. The response is
     * wrapped with the recipe id, recipe name, day and meal type so later consumers know what was
     * added and where.
     */
    private val createMealRequest: InputFetchStateLiveData<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>> = sources.singleWithArg<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>> { (mealPlanContext, recipe) ->
        val body = CreateMealBody.create(mealPlanContext, recipe, planTypeStorage.selectedPlanType, recipe.variantId)
        mealPlanRepository.createMeal(body).map { MealPlanUpdates(it, body.recipeId, body.recipeName, mealPlanContext.day, mealPlanContext.mealType) }
    }.also { source -> observe(source, ::observeCreateMealRequest) }

    /**
     * Like the meal request, but the body is built from the context's day and meal type plus the
     * recipe's item and variant ids. The response is passed on unchanged to
     * observeCreateMacroTrackerItemRequest.
     */
    private val createMacroTrackerItemRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>> = sources.singleWithArg<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>> { (macroTrackerContext, recipe) ->
        val body = NetworkCreateMacroTrackerItemBody.create(macroTrackerContext.day, macroTrackerContext.mealType, planTypeStorage.selectedPlanType, recipe.itemId, recipe.variantId)
        macroTrackerRepository.createMacroTrackerItem(body)
    }.also { source -> observe(source, ::observeCreateMacroTrackerItemRequest) }

    /**
     * Paging emissions, adapter load states, favourite toggles and both create requests all write
     * this single state. Each write reads the current value and copies it, so each writer changes
     * only its own fields.
     */
    private val _uiState = MutableStateFlow(RecentMealsUiState())
    val uiState: StateFlow<RecentMealsUiState> = _uiState.asStateFlow()

    override fun onAction(action: RecentMealsAction) {
        when (action) {
            is RecentMealsAction.OnScreenStarted -> onScreenStarted(action.args)
            is RecentMealsAction.OnAdapterStateUpdated -> observeAdapterState(action.data)
            is RecentMealsAction.OnRecipeAddClicked -> onAddRecipeButtonClicked(action.recipe, action.addRecipeContext)
            is RecentMealsAction.OnRecipeClicked -> onRecipeItemClicked(action.recipe, args.navigationContext, navigationHelper)
            is RecentMealsAction.OnRecipeFavoriteIconClicked -> onFavoriteIconClicked(action.recipe)
            // Re-runs the paged request; the new PagingData replaces the items in the UI state
            // through doOnNext.
            RecentMealsAction.OnRefreshSwiped -> recentMealsRequest.refresh()
        }
    }

    private fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        // browsingContext is always true from this screen.
        val detailsArgs = RecipeDetailsArgs.create(args.navigationContext, recipe, isMealGroupContext = args.isAddOrEditGroupContext, browsingContext = true)
        val command = RecentMealsCommand.NavigateToRecipeDetailsFragment(detailsArgs)
        postDisposableCommands(command)
    }

    /**
     * Does nothing when the recipe has no blog link, so a click on such a recipe posts no command.
     */
    private fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        recipe.blogLink?.let { blogLink ->
            val webViewArgs = RecipeDetailsWebViewArgs.create(args.navigationContext, blogLink, isAddOrEditGroupContext = args.isAddOrEditGroupContext)
            postDisposableCommands(RecentMealsCommand.NavigateToRecipeDetailsWebViewFragment(webViewArgs))
        }
    }

    private fun navigateToChooseSubscriptionFragment(plusPage: Boolean) = postDisposableCommands(RecentMealsCommand.NavigateToChooseSubscriptionFragment(plusPage))

    private fun navigateToAddMealFragment(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext) {
        // This local args is the add-meal argument and shadows the screen arguments property for
        // the rest of the function.
        val args = AddMealArgs.create(recipe, addRecipeContext)
        postDisposableCommands(RecentMealsCommand.NavigateToAddMealFragment(args))
    }

    /**
     * navigationHelper decides from the recipe type, source and promotion uuid which of the three
     * callbacks to run. This function only supplies what each callback does.
     */
    fun onRecipeItemClicked(recipe: UiShortRecipe, navigationContext: NavigationContext, navigationHelper: NavigationHelper) {
        navigationHelper.onRecipeClicked(
            navigationContext = navigationContext,
            recipeType = recipe.recipeType,
            source = recipe.source,
            promotionUuid = recipe.promotionUuid,
            navigateToRecipeDetailsFragment = { navigateToRecipeDetailsFragment(recipe) },
            navigateToRecipeDetailsWebViewFragment = { navigateToRecipeDetailsWebViewFragment(recipe) },
            navigateToChooseSubscriptionFragment = { navigateToChooseSubscriptionFragment(plusPage = it) }
        )
    }

    /**
     * In group add/edit context the recipe is sent straight back to the group editor with no
     * request. Otherwise the helper picks one outcome. For the macro-tracker and meal-plan
     * callbacks, the context the helper passes in is paired with the recipe and starts the
     * matching create request.
     */
    private fun onAddRecipeButtonClicked(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext?) {
        if (args.isAddOrEditGroupContext) {
            val command = RecentMealsCommand.PopUpToAddOrEditGroup(MealToAddOrEdit.create(recipe))
            postDisposableCommands(command)
        } else {
            navigationHelper.onAddRecipeClicked(
                navigationContext = args.navigationContext,
                addRecipeContext = addRecipeContext,
                recipe = recipe,
                addRecipeToMacroTracker = { createMacroTrackerItemRequest.refresh(it to recipe) },
                addRecipeToMealPlan = { createMealRequest.refresh(it to recipe) },
                navigateToAddMealFragment = { navigateToAddMealFragment(recipe, it) },
                showAddRecipeMenu = { postDisposableCommands(RecentMealsCommand.ShowAddRecipeMenu(recipe)) },
                navigateToChooseSubscriptionFragment = { navigateToChooseSubscriptionFragment(plusPage = it) }
            )
        }
    }

    private fun onFavoriteIconClicked(recipe: UiShortRecipe) {
        // Only PLUS and PREMIUM count as subscribed. Any other stored plan sends the user to the
        // subscription screen with plusPage = true.
        val isUserSubscribed = listOf(UserSubscriptionPlan.PLUS, UserSubscriptionPlan.PREMIUM).contains(userDataStorage.subscriptionPlan)

        when {
            isUserSubscribed -> {
                // Keeps the recipe's current favourite flag and only marks it as in progress. For
                // example, isFavourite = true becomes true with favouriteStatusChangeInProgress =
                // true. The flag itself is not flipped here; the command posted next carries the
                // add or remove.
                changeFavouriteStatus(recipe.itemId, recipe.isFavourite, isInProgress = true)
                if (recipe.isFavourite) postDisposableCommands(RecentMealsCommand.RemoveRecipeFromFavourites(SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)))
                else postDisposableCommands(RecentMealsCommand.AddRecipeToFavourites(SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)))
            }
            !isUserSubscribed -> navigateToChooseSubscriptionFragment(plusPage = true)
        }
    }

    /**
     * Rewrites the matching item and leaves all others as they are. A null items value stays null.
     * Every item is cast to UiShortRecipe, so the list must hold only recipe items.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, isInProgress: Boolean) {
        // items holds the PagingData copied in by recentMealsRequest. Mapping it produces a new
        // PagingData that applies this transform to each item as it is presented.
        _uiState.value = _uiState.value.copy(items = _uiState.value.items?.map {
            val recipe = it as UiShortRecipe
            if (it.itemId == recipeId) recipe.copy(isFavourite = isFavourite, favouriteStatusChangeInProgress = isInProgress) else recipe
        })
    }

    /**
     * Stores args before refreshing, because the paged load and every later action depend on them.
     */
    private fun onScreenStarted(args: RecentMealsArgs) {
        this.args = args
        recentMealsRequest.refresh()
    }

    private fun observeAdapterState(data: PagingDataAdapterData) {
        // Only first-load states change the progress indicator or the persistent error message. An
        // error on a later page only shows a snackbar and leaves the list and message as they are.
        // Every other state is ignored.
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is PagingDataAdapterState.InitialSuccess -> {
                // A first load with itemCount 0 shows the no-data message. With itemCount 5 the
                // message becomes null, which clears any earlier error.
                val message = if (state.itemCount != 0) null else R.string.oops_no_data.toStrRes()
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message)
            }
            is PagingDataAdapterState.InitialError -> {
                val message = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message)
                // A first-load error is shown twice: as the persistent message in the state and as
                // a one-shot snackbar.
                postDisposableCommands(RecentMealsCommand.ShowSnackbar(message))
            }
            is PagingDataAdapterState.AdditionalError -> {
                val message = ErrorMessageResolver.resolve(state.cause)
                postDisposableCommands(RecentMealsCommand.ShowSnackbar(message))
            }
            else -> {}
        }
    }

    private fun observeCreateMealRequest(state: FetchState<MealPlanUpdates>) {
        when (state) {
            is FetchState.Progress -> {
                // Shares progressViewIsVisible with the paged list, so either source can switch the indicator
                // off for the other.
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                // Both commands go in one call, with the meal-plan updates listed before the pop
                // back to the meal plan.
                postDisposableCommands(
                    RecentMealsCommand.SaveMealPlanUpdates(state.result),
                    RecentMealsCommand.PopUpToMealPlan,
                )
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                // On failure the screen stays open and only hides the indicator and shows the
                // resolved message.
                postDisposableCommands(RecentMealsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
            else -> {}
        }
    }

    private fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                // launch returns at once, so the indicator is hidden and the pop command posted
                // without waiting for the helper to finish.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(RecentMealsCommand.PopUpToMacroTracker)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                // Same error handling as the meal request: the screen stays, and the resolved
                // message is shown as a snackbar.
                postDisposableCommands(RecentMealsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
            else -> {}
        }
    }
}
