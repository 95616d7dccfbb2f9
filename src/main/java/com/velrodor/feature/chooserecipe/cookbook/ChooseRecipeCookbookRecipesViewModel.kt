/*
 * Shows the recipes of one category so the user can open a recipe, add it to a meal plan, macro
 * tracker or group, or change its favourite status. A promotion lookup starts at construction; its
 * success stores the category id and refreshes recipesRequest, whose mapped paging data is written
 * into _uiState, and the paging adapter then reports its load state back through
 * OnAdapterStateUpdated to switch progress and the empty or error message. User actions enter
 * through onAction and end either as one-shot commands sent with postDisposableCommands or as
 * create requests whose FetchState results are handled by the observe* methods. Favourite clicks
 * mark the item as in progress, and statuses from SaveRecipeStatusPublisher then set its final
 * state. OnScreenStarted must arrive before any action or callback that reads _args.
 */
package com.velrodor.feature.chooserecipe.cookbook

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
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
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
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.chooserecipe.cookbook.interactor.ChooseRecipeCookbookRecipesAction
import com.velrodor.feature.chooserecipe.cookbook.interactor.ChooseRecipeCookbookRecipesCommand
import com.velrodor.feature.chooserecipe.cookbook.model.ChooseRecipeCookbookRecipesUiState
import com.velrodor.feature.chooserecipe.cookbook.parent.model.ChooseRecipeCookBookArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.short_meals.model.ShortMealsSortType
import com.velrodor.feature.userdata.UserSubscriptionPlan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The last four constructor parameters are not stored as properties; they are captured only by the
 * request lambdas built in the init blocks.
 */
class ChooseRecipeCookbookRecipesViewModel(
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
) : InteractionViewModel<ChooseRecipeCookbookRecipesCommand, ChooseRecipeCookbookRecipesAction>() {

    /**
     * Read-only view for the screen; every change replaces the whole state through _uiState.value
     * = copy(...), so each update keeps the fields it does not name.
     */
    val uiState: StateFlow<ChooseRecipeCookbookRecipesUiState>
    private val _uiState = MutableStateFlow(ChooseRecipeCookbookRecipesUiState())

    init {
        uiState = _uiState.asStateFlow()
    }

    /**
     * Set only by the OnScreenStarted action; item clicks, add clicks and the navigation helpers
     * read it, and reading it before that action throws UninitializedPropertyAccessException.
     */
    private lateinit var _args: ChooseRecipeCookBookArgs
    /**
     * Starting value until the promotion request succeeds and replaces it; a refresh swipe before
     * that loads category 118.
     */
    private var _categoryId: Long = 118L

    /**
     * Keyed by category id; its lambda pushes each emitted PagingData straight into uiState.items
     * instead of going through an observer.
     */
    private val recipesRequest: InputFetchStateLiveData<PagingData<BaseDelegateItem>, Long>

    /**
     * Takes the meal plan context paired with the chosen recipe so the result can be tied back to
     * the day and meal type.
     */
    private val createMealRequest: InputFetchStateLiveData<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>>

    private val createMacroTrackerItemRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>>

    private val promotionRequest: InputFetchStateLiveData<NetworkPromotionDetailsResponse, String>


    init {
        // Recipes are requested sorted by date ascending, mapped to UI models and then wrapped as
        // BaseDelegateItem; cachedIn(viewModelScope) caches the paged stream in the ViewModel
        // scope so it can be collected again without reloading from scratch.
        recipesRequest = sources.flowableWithArg { categoryId: Long ->
            recipeRepository
                .getShortRecipes(categoryId, ShortMealsSortType.DATE, SortOrder.ASC)
                .map { it.map(recipeUiMapper::mapToUi) }
                .map { it.map { item -> item.asBaseItem() } }
                .cachedIn(viewModelScope)
                .doOnNext { data ->
                    _uiState.value = _uiState.value.copy(items = data)
                }
        }
    }

    init {
        // The body takes the currently selected plan type from storage at request time, so
        // switching plans between clicks changes which plan the meal is created in.
        createMealRequest =
            sources.singleWithArg { (mealPlanContext, recipe): Pair<NavigationContext.MealPlan, UiShortRecipe> ->
                val createMealItemBody = CreateMealBody.create(
                    mealPlanContext,
                    recipe,
                    planTypeStorage.selectedPlanType,
                    recipe.variantId
                )
                // The server response is combined with the recipe id and name taken from the
                // request body and the day and meal type from the context, giving the meal plan
                // screen everything it needs to update itself.
                mealPlanRepository.createMeal(createMealItemBody).map {
                    MealPlanUpdates(
                        it,
                        createMealItemBody.recipeId,
                        createMealItemBody.recipeName,
                        mealPlanContext.day,
                        mealPlanContext.mealType
                    )
                }
            }.also { observe(it, this::observeCreateMealRequest) }
    }

    init {
        // The recipe's itemId is sent as recipeId, together with its variant id and the day and
        // meal type from the macro tracker context.
        createMacroTrackerItemRequest =
            sources.singleWithArg { (macroTrackerContext, recipe): Pair<NavigationContext.MacroTracker, UiShortRecipe> ->
                val createMacroTrackerItemBody =
                    NetworkCreateMacroTrackerItemBody.create(
                        day = macroTrackerContext.day,
                        mealType = macroTrackerContext.mealType,
                        planType = planTypeStorage.selectedPlanType,
                        recipeId = recipe.itemId,
                        mealVariantId = recipe.variantId
                    )
                macroTrackerRepository.createMacroTrackerItem(createMacroTrackerItemBody)
            }.also {
                // Progress, success and error of this request are all handled in
                // observeCreateMacroTrackerItemRequest.
                observe(it, this::observeCreateMacroTrackerItemRequest)
            }
    }

    init {
        // Keyed by promotion UUID; on success observePromotionRequest turns the response into the
        // category whose recipes are loaded.
        promotionRequest = sources.singleWithArg { uuid: String ->
            promotionsRepository.getPromotionDetails(uuid)
        }.also {
            observe(
                it,
                this::observePromotionRequest,
            )
        }
    }

    /**
     * Kotlin runs init blocks in the order they appear, so this one runs after every request above
     * has been assigned; the promotion refresh leads to recipesRequest.refresh and would fail if
     * that request did not exist yet.
     */
    init {
        // Subscribes to favourite statuses before any recipes load, so status changes are not
        // missed once items appear.
        observeFavouriteRecipesChange()
        // The promotion details provide the category whose recipes are listed
        promotionRequest.refresh("9ee59c27-53e7-4eb1-9c90-82ab587cdd4b")
    }

    /**
     * Dispatches each screen action to its handler; actions not listed fall into else and are
     * ignored.
     */
    override fun onAction(action: ChooseRecipeCookbookRecipesAction) {
        when (action) {
            is ChooseRecipeCookbookRecipesAction.OnItemClicked -> {
                // Reads _args, so this requires OnScreenStarted to have been handled first.
                onRecipeItemClicked(action.recipe, _args.navigationContext, navigationHelper)
            }

            is ChooseRecipeCookbookRecipesAction.OnAddIconClicked -> {
                onAddIconClicked(action.recipe, action.addRecipeContext)
            }

            is ChooseRecipeCookbookRecipesAction.OnFavoriteIconClicked -> {
                onFavoriteIconClicked(action.recipe)
            }

            ChooseRecipeCookbookRecipesAction.OnRefreshSwiped -> {
                // Reloads whatever category is stored now: the promotion's category after its
                // lookup succeeded, otherwise the default.
                recipesRequest.refresh(_categoryId)
            }

            is ChooseRecipeCookbookRecipesAction.OnAdapterStateUpdated -> {
                // The adapter's load state drives the progress view and the empty or error message
                // for the list.
                observeAdapterState(action.data)
            }

            is ChooseRecipeCookbookRecipesAction.OnScreenStarted -> {
                // Only stores the arguments; no request is started here, since loading already
                // began in init.
                _args = action.args
            }

            is ChooseRecipeCookbookRecipesAction.OnShowPromotionDialog -> {
                showDialogAboutPromotion(action.recipe)
            }

            is ChooseRecipeCookbookRecipesAction.OnPromotionButtonClicked -> {
                onPromotionDialogOptionClicked(action.url)
            }

            else -> Unit
        }
    }

    /**
     * A non-null URL opens in a browser through an intent from IntentFactory; a null URL sends the
     * user to the QR code scanner.
     */
    fun onPromotionDialogOptionClicked(url: String?) {
        if (url != null) {
            val intent = intentFactory.createBrowserIntent(url, null)

            postDisposableCommands(
                ChooseRecipeCookbookRecipesCommand.LaunchIntent(intent = intent)
            )
        } else {
            postDisposableCommands(
                ChooseRecipeCookbookRecipesCommand.NavigateToQrCodeScanner
            )
        }
    }

    private fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        postDisposableCommands(
            ChooseRecipeCookbookRecipesCommand.ShowDialogAboutPromotion(recipe)
        )
    }

    /**
     * Cases are checked in order: a locked recipe always shows the promotion dialog, even in a
     * group context; a group context returns the recipe to the add-or-edit group screen; anything
     * else is decided by the navigation helper.
     */
    private fun onAddIconClicked(
        recipe: UiShortRecipe,
        addRecipeContext: AddRecipeContext?,
    ) {
        when {
            recipe.isLocked -> {
                showDialogAboutPromotion(recipe)
            }

            _args.isAddOrEditGroupContext -> {
                postDisposableCommands(
                    ChooseRecipeCookbookRecipesCommand.PopUpToAddOrEditGroup(
                        MealToAddOrEdit.create(recipe),
                    )
                )
            }

            else -> {
                // The helper picks one of the callbacks; the macro tracker and meal plan callbacks
                // start network requests keyed by the context paired with this recipe, and their
                // results arrive in the matching observe* methods.
                navigationHelper.onAddRecipeClicked(
                    navigationContext = _args.navigationContext,
                    addRecipeContext = addRecipeContext,
                    recipe = recipe,
                    addRecipeToMacroTracker = { macroTrackerContext ->
                        createMacroTrackerItemRequest.refresh(macroTrackerContext to recipe)
                    },
                    addRecipeToMealPlan = { mealPlanContext ->
                        createMealRequest.refresh(mealPlanContext to recipe)
                    },
                    navigateToAddMealFragment = { addMealContext ->
                        navigateToAddMealFragment(recipe, addMealContext)
                    },
                    showAddRecipeMenu = {
                        postDisposableCommands(
                            ChooseRecipeCookbookRecipesCommand.ShowAddRecipeMenu(recipe)
                        )
                    },
                    navigateToChooseSubscriptionFragment = { plusPageIsVisible ->
                        navigateToChooseSubscriptionFragment(plusPageIsVisible)
                    }
                )
            }
        }
    }

    /**
     * Builds the add-meal arguments from the recipe and the context chosen by the navigation
     * helper.
     */
    private fun navigateToAddMealFragment(
        recipe: UiShortRecipe,
        addRecipeContext: AddRecipeContext,
    ) {
        postDisposableCommands(
            ChooseRecipeCookbookRecipesCommand.NavigateToAddMealFragment(
                args = AddMealArgs.create(
                    recipe = recipe,
                    addRecipeContext = addRecipeContext
                )
            )
        )
    }

    /**
     * Locked recipes show the promotion dialog; any plan other than FREE may change favourites;
     * FREE users are sent to the subscription screen with the plus page visible.
     */
    private fun onFavoriteIconClicked(recipe: UiShortRecipe) {
        when {
            recipe.isLocked -> {
                showDialogAboutPromotion(recipe)
            }

            userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE -> {
                // Keeps the current isFavourite value and only sets the in-progress flag; the
                // final value comes later through the statuses handled in
                // observeFavouriteRecipesChange.
                changeFavouriteStatus(
                    recipeId = recipe.itemId,
                    isFavourite = recipe.isFavourite,
                    inProgress = true
                )

                // A recipe that is already a favourite is removed, otherwise it is added; both
                // commands carry SaveRecipeArgs built from the same recipe.
                if (recipe.isFavourite)
                    postDisposableCommands(
                        ChooseRecipeCookbookRecipesCommand.RemoveRecipeFromFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                else
                    postDisposableCommands(
                        ChooseRecipeCookbookRecipesCommand.AddRecipeToFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
            }

            else -> {
                navigateToChooseSubscriptionFragment(true)
            }
        }
    }

    /**
     * Rebuilds items with PagingData.map, so the change is applied as each item is read. Only
     * UiShortRecipe items whose itemId matches are copied, and all matching items are changed if
     * an id appears twice. If items is still null, the safe call leaves it null, so statuses that
     * arrive before the first load change nothing.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, inProgress: Boolean) {
        _uiState.value = _uiState.value.copy(
            items = _uiState.value.items?.map { baseItem ->
                if (baseItem is UiShortRecipe && baseItem.itemId == recipeId) {
                    baseItem.copy(isFavourite = isFavourite, favouriteStatusChangeInProgress = inProgress)
                } else {
                    baseItem
                }
            })
    }

    /**
     * navigationHelper is passed in as a parameter even though the same helper is a property; the
     * call below uses the parameter.
     */
    private fun onRecipeItemClicked(
        recipe: UiShortRecipe,
        navigationContext: NavigationContext,
        navigationHelper: NavigationHelper
    ) {
        when {
            recipe.isLocked -> {
                showDialogAboutPromotion(recipe)
            }

            else -> {
                // The helper uses recipe type, source and promotion UUID to pick between the
                // native details screen, the web view and the subscription screen.
                navigationHelper.onRecipeClicked(
                    navigationContext = navigationContext,
                    recipeType = recipe.recipeType,
                    source = recipe.source,
                    promotionUuid = recipe.promotionUuid,
                    navigateToRecipeDetailsFragment = {
                        navigateToRecipeDetailsFragment(recipe)
                    },
                    navigateToRecipeDetailsWebViewFragment = {
                        navigateToRecipeDetailsWebViewFragment(recipe)
                    },
                    navigateToChooseSubscriptionFragment = { plusPageIsVisible ->
                        navigateToChooseSubscriptionFragment(plusPageIsVisible)
                    }
                )
            }
        }
    }

    /**
     * browsingContext is always true here, and the group flag comes from the screen arguments.
     */
    private fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        postDisposableCommands(
            ChooseRecipeCookbookRecipesCommand.NavigateToRecipeDetailsFragment(
                args = RecipeDetailsArgs.create(
                    navigationContext = _args.navigationContext,
                    recipe = recipe,
                    isMealGroupContext = _args.isAddOrEditGroupContext,
                    browsingContext = true
                )
            )
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        // A recipe without a blog link posts no command, so the click has no visible effect.
        recipe.blogLink?.let {
            postDisposableCommands(
                ChooseRecipeCookbookRecipesCommand.NavigateToRecipeDetailsWebViewFragment(
                    args = RecipeDetailsWebViewArgs.create(
                        navigationContext = _args.navigationContext,
                        blogLink = it,
                        isAddOrEditGroupContext = _args.isAddOrEditGroupContext,
                    )
                )
            )
        }
    }

    /**
     * Only the initial load states are handled; later page states fall into else. For example,
     * InitialSuccess with itemCount 0 shows the no-data message, and with itemCount 12 it clears
     * any earlier message.
     */
    private fun observeAdapterState(data: PagingDataAdapterData) {
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }

            is PagingDataAdapterState.InitialSuccess -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false,
                    errorMessage = if (state.itemCount == 0) R.string.oops_no_data.toStrRes() else null
                )
            }

            is PagingDataAdapterState.InitialError -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false,
                    errorMessage = ErrorMessageResolver.resolve(state.cause)
                )
            }

            else -> Unit
        }
    }

    /**
     * Shares progressViewIsVisible with the other requests, so whichever result arrives last
     * decides whether the progress view is shown.
     */
    private fun observeCreateMealRequest(result: FetchState<MealPlanUpdates>) {
        when (result) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }

            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)

                // The two commands are posted in this order: the meal plan updates are saved
                // first, and then the screen pops back to the meal plan.
                postDisposableCommands(
                    ChooseRecipeCookbookRecipesCommand.SaveMealPlanUpdates(mealPlanUpdates = result.result),
                    ChooseRecipeCookbookRecipesCommand.PopUpToMealPlan
                )
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)

                postDisposableCommands(
                    ChooseRecipeCookbookRecipesCommand.ShowSnackbar(
                        ErrorMessageResolver.resolve(
                            result.cause
                        )
                    )
                )
            }
        }
    }

    private fun observeCreateMacroTrackerItemRequest(result: FetchState<NetworkMacroTrackerResponse>) {
        when (result) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }

            is FetchState.Success -> {
                val networkMacroTracker = result.result

                // The helper call runs in its own coroutine and is not awaited, so the pop command
                // below is posted before it finishes.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(networkMacroTracker)
                }

                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)

                postDisposableCommands(
                    ChooseRecipeCookbookRecipesCommand.PopUpToMacroTracker
                )
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)

                postDisposableCommands(
                    ChooseRecipeCookbookRecipesCommand.ShowSnackbar(
                        ErrorMessageResolver.resolve(
                            result.cause
                        )
                    )
                )
            }
        }
    }

    /**
     * An error hides progress and shows a snackbar, while the list keeps the default category
     * until a refresh swipe.
     */
    private fun observePromotionRequest(result: FetchState<NetworkPromotionDetailsResponse>) {
        when (result) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }

            is FetchState.Success -> {
                // Success leaves the progress view visible; it is hidden later when the adapter
                // reports InitialSuccess or InitialError for the recipe load started here. The id
                // is stored before the refresh so that later swipes reload this same category.
                _categoryId = result.result.data.promotion_data.category_id.toLong()
                recipesRequest.refresh(_categoryId)
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)

                postDisposableCommands(
                    ChooseRecipeCookbookRecipesCommand.ShowSnackbar(
                        ErrorMessageResolver.resolve(
                            result.cause
                        )
                    )
                )
            }
        }
    }

    /**
     * Add and remove statuses are handled the same way: each status's recipe id, favourite flag
     * and progress flag go straight into changeFavouriteStatus.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) { status ->
            changeFavouriteStatus(status.recipeId, status.isFavourite, status.inProgress)
        }

        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) { status ->
            changeFavouriteStatus(status.recipeId, status.isFavourite, status.inProgress)
        }
    }

    /**
     * plusPageIsVisible is passed through unchanged; favourite clicks always send true, while the
     * navigation helper decides the value for add and item clicks.
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(
            ChooseRecipeCookbookRecipesCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible = plusPageIsVisible)
        )
    }
}
