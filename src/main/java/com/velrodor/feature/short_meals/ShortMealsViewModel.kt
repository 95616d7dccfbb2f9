/*
 * Drives a screen that lists the meals of one category in a paged list and lets the user sort,
 * favourite, edit, delete and add them to a meal plan or macro tracker. onAction maps each screen
 * action to a one-shot command posted with postDisposableCommands, to a refresh of one of five
 * argument-taking requests, or to a helper method. Every request except the list one is observed
 * by a handler that toggles progressViewIsVisible in _uiState and posts follow-up commands. The
 * list's load states come back through OnAdapterStateUpdated instead. itemToDelete is state shared
 * between actions and handlers: it is set when deletion is offered and read by both delete
 * handlers, so OnDeleteCustomItemClicked must come before a confirm action for the row to leave
 * the list.
 */
package com.velrodor.feature.short_meals

import android.content.Intent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.extension.getMealType
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.ui.view.toolbar.CustomToolbar
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.MealPlanHelper
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.promotion.PromotionInteractor
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.interaction.ShortMealsAction
import com.velrodor.feature.short_meals.interaction.ShortMealsCommand
import com.velrodor.feature.short_meals.model.ShortMealsSortType
import com.velrodor.feature.short_meals.model.ShortMealsUiState
import com.velrodor.feature.userdata.UserSubscriptionPlan

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShortMealsViewModel(
    recipeRepository: RecipesRepository,
    recipeUiMapper: ShortRecipeUiMapper,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val userDataStorage: UserDataStorage,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val navigationHelper: NavigationHelper,
    private val mealPlanHelper: MealPlanHelper,
    private val intentFactory: IntentFactory,
    savedStateHandle: SavedStateHandle
) : InteractionViewModel<ShortMealsCommand, ShortMealsAction>(), PromotionInteractor {

    /**
     * Holds the row chosen in OnDeleteCustomItemClicked until a delete or force delete settles.
     * The success handlers remove this item, not the id passed to the request. A 426 error keeps
     * it so that the force delete dialog and request can follow.
     */
    private var itemToDelete: UiShortRecipe? = null

    /**
     * Paged list request keyed by category id and built with this view model. It is re-run through
     * refresh whenever the list must reload: on creation, on swipe, after a sort change and after
     * a scan or create result comes back.
     */
    private val recipesRequest: InputFetchStateLiveData<PagingData<BaseDelegateItem>, Long> =
        sources.flowableWithArg(function = RecipesRequestLambda(recipeRepository, this, recipeUiMapper))

    /**
     * Adds the tapped recipe to a meal plan slot. The pair carries the meal plan context and the
     * recipe, and the outcome goes to observeCreateMealRequest.
     */
    private val createMealRequest: InputFetchStateLiveData<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>> =
        sources.singleWithArg<MealPlanUpdates, Pair<NavigationContext.MealPlan, UiShortRecipe>> { (command, uiShortRecipe) ->
            val createMealBody = CreateMealBody.create(
                args = command,
                recipe = uiShortRecipe,
                planType = planTypeStorage.selectedPlanType,
                mealVariantId = uiShortRecipe.variantId
            )
            // mealPlanUpdatesMapper(body, plan) returns a function that is applied to the network
            // response. The emitted MealPlanUpdates therefore draws on the request body and the
            // plan context as well as the reply.
            mealPlanRepository.createMeal(createMealBody)
                .map { networkMealResponse ->
                    mealPlanUpdatesMapper(
                        body = createMealBody,
                        plan = command
                    )(networkMealResponse)
                }
        }.apply { observe(this) { fetchState -> observeCreateMealRequest(fetchState) } }

    /**
     * Adds the tapped recipe to the macro tracker for the day and meal type taken from the macro
     * tracker context.
     */
    private val createMacroTrackerItemRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>> =
        sources.singleWithArg<NetworkMacroTrackerResponse, Pair<NavigationContext.MacroTracker, UiShortRecipe>> { (command, uiShortRecipe) ->
            EspressoIdlingResource.increment()
            // The idling counter raised just above is lowered in
            // observeCreateMacroTrackerItemRequest on Success or Error, not on Progress, so
            // Espresso waits until the request settles.
            val createMacroTrackerItemBody = NetworkCreateMacroTrackerItemBody.create(
                day = command.day,
                mealType = command.mealType,
                planType = planTypeStorage.selectedPlanType,
                recipeId = uiShortRecipe.itemId,
                mealVariantId = uiShortRecipe.variantId
            )
            // The repository result is passed through unchanged and handled by
            // observeCreateMacroTrackerItemRequest.
            macroTrackerRepository.createMacroTrackerItem(createMacroTrackerItemBody)

        }.apply { observe(this) { fetchState -> observeCreateMacroTrackerItemRequest(fetchState) } }


    /**
     * First delete attempt for a custom meal by id. observeDeleteCustomMeal treats a 426 reply as
     * a cue to offer a force delete.
     */
    private val deleteCustomMeal: InputFetchStateLiveData<Unit, Long> =
        sources.singleWithArg<Unit, Long> { itemId ->
            recipeRepository.deleteCustomMeal(itemId)
        }.apply {
            observe(this) { fetchState -> observeDeleteCustomMeal(fetchState) }
        }

    /**
     * Second step, run only after the user confirms the force delete dialog.
     */
    private val forceDeleteCustomMeal: InputFetchStateLiveData<Unit, Long> =
        sources.singleWithArg<Unit, Long> { itemId ->
            recipeRepository.forceDeleteCustomMeal(itemId)
        }.apply {
            observe(this) { fetchState -> observeForceDeleteCustomMeal(fetchState) }
        }


    /**
     * Screen arguments, read once from the saved state. categoryId, navigationContext, recipeType
     * and the context flags steer most of the branches below.
     */
    internal val args = ShortMealsFragmentArgs.fromSavedStateHandle(savedStateHandle)
        .shortMealsArgs

    /**
     * Current sort selection. It is marked as selected in the sort popup, replaced by
     * onPopUpMenuItemClicked, and followed by a list refresh after each change.
     */
    internal var sortType: ShortMealsSortType = ShortMealsSortType.DATE

    /**
     * Starts ascending and goes back to ASC whenever a sort type is applied.
     */
    internal var sortOrder: SortOrder = SortOrder.ASC

    /**
     * Single source of screen state. Each handler writes a copy of the current value, so fields a
     * copy does not name keep their values.
     */
    internal val _uiState = MutableStateFlow(
        value = ShortMealsUiState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Loads the first page for the category and starts listening for favourite results as soon as
     * the view model exists.
     */
    init {
        recipesRequest.refresh(args.categoryId)
        observeFavouriteRecipesChange()
    }

    /**
     * OnScreenStarted does nothing. Three different actions (swipe, barcode result, create result)
     * all reload the same category list.
     */
    override fun onAction(action: ShortMealsAction) {
        when (action) {
            is ShortMealsAction.OnScreenStarted -> Unit
            is ShortMealsAction.OnBackIconClicked -> postDisposableCommands(ShortMealsCommand.NavigateUp)

            is ShortMealsAction.OnRefreshSwiped -> {
                recipesRequest.refresh(args.categoryId)
            }

            is ShortMealsAction.OnPopupMenuItemClicked -> {
                onPopUpMenuItemClicked(selectedSortPopupMenuItem = action.selectedSortPopupMenuItem)
            }

            is ShortMealsAction.OnAdapterStateUpdated -> {
                // Paging load states are turned into progress and error state by
                // observeAdapterState.
                observeAdapterState(data = action.data)
            }

            is ShortMealsAction.OnAddIconClicked -> {
                onAddIconClicked(
                    recipe = action.recipe,
                    addRecipeContext = action.addRecipeContext
                )
            }

            is ShortMealsAction.OnFavoriteIconClicked -> {
                onFavoriteIconClicked(recipe = action.recipe)
            }

            is ShortMealsAction.OnEditClicked -> {
                onEditClicked(action.item)
            }

            is ShortMealsAction.OnDeleteCustomItemClicked -> {
                // The item is remembered before the dialog opens so that the later delete handlers
                // know which row to drop.
                itemToDelete = action.item
                postDisposableCommands(ShortMealsCommand.ShowDeleteConfirmationDialog(action.item))
            }

            is ShortMealsAction.OnForceDeleteConfirm -> {
                forceDeleteCustomMeal.refresh(action.itemId)
            }

            is ShortMealsAction.OnDeleteConfirm -> {
                // Both confirm actions send the id carried by the dialog action, while removal
                // from the list still uses itemToDelete.
                deleteCustomMeal.refresh(action.itemId)
            }

            is ShortMealsAction.OnItemClicked -> {
                // Item taps are resolved with the screen's navigation context and the shared
                // navigation helper.
                onRecipeItemClicked(
                    recipe = action.recipe,
                    navigationContext = args.navigationContext,
                    navigationHelper = navigationHelper
                )
            }

            is ShortMealsAction.OnSearchIconClicked -> {
                navigateToSearchMealsFragment()
            }

            is ShortMealsAction.OnSortIconCLicked -> {
                onSortIconCLicked()
            }

            is ShortMealsAction.OnRecipeDetailsForMealGroupReceived -> {
                // The received short item is wrapped with MealToAddOrEdit.create and sent back to
                // the group editor.
                postDisposableCommands(ShortMealsCommand.PopUpToAddOrEditGroup(MealToAddOrEdit.create(action.shortItem)))
            }

            is ShortMealsAction.OnPromotionDialogOptionClicked -> {
                onPromotionDialogOptionClicked(
                    url = action.url,
                    intentFactory = intentFactory,
                    navigationContext = args.navigationContext
                )
            }

            is ShortMealsAction.OnBarcodeScannerFragmentResultReceived -> {
                recipesRequest.refresh(args.categoryId)
            }

            is ShortMealsAction.OnAddCustomItemClicked -> {
                // Passing null makes onAddCustomItemClicked take its create path instead of its
                // edit path.
                onAddCustomItemClicked(null)
            }

            is ShortMealsAction.OnCreateRecipeOrFoodResultReceived -> {
                recipesRequest.refresh(args.categoryId)
            }

            is ShortMealsAction.OnWaterBannerClick -> {
                onWaterBannerClick()
            }
        }
    }

    /**
     * Opens the editor that matches the custom context. browsingContext is true for every
     * navigation context other than Recipes. A null item posts nothing in either custom branch.
     */
    private fun onEditClicked(item: UiShortRecipe?) {
        val isFromCategory = args.navigationContext !is NavigationContext.Recipes

        when {
            args.isCustomRecipeContext -> {
                item?.let {
                    val editRecipeContext = CustomizeRecipeArgs.EditRecipeContext.create(
                        shortRecipeId = item.itemId,
                        shortRecipeVariantId = item.variantId,
                        navigationContext = args.navigationContext,
                        browsingContext = isFromCategory
                    )
                    postDisposableCommands(ShortMealsCommand.NavigateToCustomizeRecipeFragment(editRecipeContext))
                }
            }

            args.isCustomFoodContext -> {
                item?.let {
                    val editFoodContext = CustomizeFoodArgs.EditFoodContext.create(
                        recipe = item,
                        navigationContext = args.navigationContext,
                        browsingContext = isFromCategory
                    )
                    postDisposableCommands(ShortMealsCommand.NavigateToCustomizeFoodFragment(editFoodContext))
                }
            }

            else -> {
                onAddCustomItemClicked(item)
            }
        }
    }

    /**
     * Keeps every row whose UiShortRecipe itemId differs, and rows of other types always pass
     * because the cast yields null. Example: [header, recipe 5, recipe 7] with itemId 7 gives
     * [header, recipe 5]. Null items stay null.
     */
    private fun deleteItem(itemId: Long) {
        val newList = _uiState.value.items?.filter { item ->
            (item as? UiShortRecipe)?.itemId != itemId
        }
        _uiState.value = _uiState.value.copy(
            items = newList
        )

    }

    /**
     * Starts the scroll to the water section in a coroutine and pops back to the macro tracker
     * without waiting for that coroutine.
     */
    private fun onWaterBannerClick() {
        viewModelScope.launch {
            macroTrackerHelper.scrollToWaterSection()
        }
        postDisposableCommands(ShortMealsCommand.PopUpToMacroTracker)
    }

    /**
     * Opens the sort popup with both orders and every ShortMealsSortType, with the current order
     * and type marked.
     */
    private fun onSortIconCLicked() {
        postDisposableCommands(
            ShortMealsCommand.OpenRightSecondActionIconPopupMenu(
                orders = listOf(SortOrder.ASC, SortOrder.DESC),
                types = ShortMealsSortType.values().toList(),
                selectedOrder = sortOrder,
                selectedType = sortType
            )
        )
    }

    /**
     * A picked value counts as a change only if it is non-null and differs from the current one.
     * Example: with DATE and ASC, picking DESC with no type sets DESC and refreshes. Picking only
     * values that are already selected does nothing.
     */
    private fun onPopUpMenuItemClicked(selectedSortPopupMenuItem: CustomToolbar.SelectedSortPopupMenuItem) {
        val isSortOrderChanged =
            selectedSortPopupMenuItem.order != sortOrder && selectedSortPopupMenuItem.order != null
        val isSortTypeChanged =
            selectedSortPopupMenuItem.type != sortType && selectedSortPopupMenuItem.type != null

        if (isSortOrderChanged || isSortTypeChanged) {
            selectedSortPopupMenuItem.order?.let {
                sortOrder = it
            }
            (selectedSortPopupMenuItem.type as? ShortMealsSortType)?.let {
                sortType = it
                sortOrder = SortOrder.ASC
            }

            recipesRequest.refresh(args.categoryId)
        }
    }

    /**
     * In food context the food editor opens in edit mode for a given item or in create mode for
     * null. In recipe context recipe creation opens with the item passed along when there is one,
     * always under the Recipes navigation context. Other contexts post nothing.
     */
    private fun onAddCustomItemClicked(item: UiShortRecipe?) {
        when {
            args.isCustomFoodContext -> {
                val createFoodContext = item?.let {
                    CustomizeFoodArgs.EditFoodContext.create(
                        recipe = item,
                        navigationContext = args.navigationContext,
                        browsingContext = args.navigationContext !is NavigationContext.Recipes
                    )
                } ?: CustomizeFoodArgs.CreateFoodContext(
                    args.navigationContext,
                    args.navigationContext !is NavigationContext.Recipes,
                    null
                )
                postDisposableCommands(ShortMealsCommand.NavigateToCreateFoodFragment(createFoodContext))
            }

            args.isCustomRecipeContext -> {
                item?.let {
                    postDisposableCommands(
                        ShortMealsCommand.NavigateToCreateRecipeFragment(
                            CreateRecipeArgs(
                                navigationContext = NavigationContext.Recipes,
                                item
                            )
                        )
                    )
                } ?: postDisposableCommands(ShortMealsCommand.NavigateToCreateRecipeFragment(CreateRecipeArgs(navigationContext = NavigationContext.Recipes)))
            }
        }
    }

    /**
     * Details open in browsing mode, with the meal group flag copied from the add-or-edit group
     * context.
     */
    override fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        postDisposableCommands(
            ShortMealsCommand.NavigateToRecipeDetailsFragment(
                args = RecipeDetailsArgs.create(
                    navigationContext = args.navigationContext,
                    recipe = recipe,
                    browsingContext = true
                ).copy(isMealGroupContext = args.isAddOrEditGroupContext)
            )
        )
    }

    /**
     * Posts nothing when the recipe has no blog link.
     */
    override fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        recipe.blogLink?.let { blogLink ->
            postDisposableCommands(
                ShortMealsCommand.NavigateToRecipeDetailsWebViewFragment(
                    args = RecipeDetailsWebViewArgs.create(
                        navigationContext = args.navigationContext,
                        blogLink = blogLink,
                        isAddOrEditGroupContext = args.isAddOrEditGroupContext
                    )
                )
            )
        }
    }

    /**
     * These interactor overrides only turn each call into the matching screen command.
     */
    override fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        postDisposableCommands(ShortMealsCommand.ShowDialogAboutPromotion(recipe))
    }

    override fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(ShortMealsCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible))
    }

    override fun launchIntent(intent: Intent) {
        postDisposableCommands(ShortMealsCommand.LaunchIntent(intent))
    }

    override fun navigateToScanQrCodeFragment(args: BarcodeScannerArgs) {
        postDisposableCommands(ShortMealsCommand.NavigateToBarcodeScannerFragment(args))
    }

    /**
     * The search screen opens on a tab chosen from args.recipeType, with one mapping for the
     * Recipes context and another for all other contexts. Both branches record short_meals as the
     * origin and pass the group context flag.
     */
    private fun navigateToSearchMealsFragment() {
        if (args.navigationContext == NavigationContext.Recipes) {
            postDisposableCommands(
                ShortMealsCommand.NavigateToSearchMealsFragment(
                    SearchMealsArgs(
                        navigationContext = args.navigationContext,
                        selectedTab = when (args.recipeType) {
                            RecipeType.RECIPE -> SearchMealsType.FOODS
                            RecipeType.FOOD_ITEM -> SearchMealsType.RECIPES
                        },
                        isAddOrEditGroupContext = args.isAddOrEditGroupContext,
                        openedFrom = "short_meals"
                    )
                )
            )
        } else {
            postDisposableCommands(
                ShortMealsCommand.NavigateToSearchMealsFragment(
                    SearchMealsArgs(
                        navigationContext = args.navigationContext,
                        selectedTab = when (args.recipeType) {
                            RecipeType.RECIPE -> SearchMealsType.RECIPES
                            RecipeType.FOOD_ITEM -> SearchMealsType.FOODS
                        },
                        isAddOrEditGroupContext = args.isAddOrEditGroupContext,
                        openedFrom = "short_meals"
                    )
                )
            )
        }
    }

    /**
     * Locked items open the promotion dialog, and free-plan users go to the subscription screen
     * with the plus page shown. Subscribers see the item marked as in progress at once. A command
     * then adds or removes the favourite according to its current state.
     */
    private fun onFavoriteIconClicked(recipe: UiShortRecipe) {
        val isLocked = recipe.isLocked
        if (isLocked) {
            showDialogAboutPromotion(recipe)
        } else {
            val isSubscriber = userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE

            if (isSubscriber) {
                // The current favourite flag is kept here, and only the progress marker changes
                // until the status publisher reports the result.
                changeFavouriteStatus(
                    recipeId = recipe.itemId,
                    isFavourite = recipe.isFavourite,
                    inProgress = true
                )
                if (recipe.isFavourite) {
                    postDisposableCommands(
                        ShortMealsCommand.RemoveRecipeFromFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                } else {
                    postDisposableCommands(
                        ShortMealsCommand.AddRecipeToFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                }
            } else {
                navigateToChooseSubscriptionFragment(plusPageIsVisible = true)
            }
        }
    }

    /**
     * Rewrites the flags of the matching row through changeFavouriteStatusMapper and writes the
     * new list back. Null items stay null.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, inProgress: Boolean) {
        val newItems = _uiState.value.items?.map(
            changeFavouriteStatusMapper(
                recipeId = recipeId,
                isFavourite = isFavourite,
                inProgress = inProgress
            )
        )
        _uiState.value = _uiState.value.copy(items = newItems)
    }

    /**
     * In group editing the recipe goes straight back to the group editor. Otherwise the navigation
     * helper picks which callback runs. Two of the callbacks start the create requests with the
     * chosen context paired with this recipe.
     */
    private fun onAddIconClicked(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext?) {
        if (args.isAddOrEditGroupContext) {
            postDisposableCommands(ShortMealsCommand.PopUpToAddOrEditGroup(MealToAddOrEdit.create(recipe)))
        } else {
            navigationHelper.onAddRecipeClicked(
                navigationContext = args.navigationContext,
                addRecipeContext = addRecipeContext,
                recipe = recipe,
                addRecipeToMacroTracker = { macroTrackerContext ->
                    createMacroTrackerItemRequest.refresh(macroTrackerContext to recipe)
                },
                addRecipeToMealPlan = { mealPlanContext ->
                    createMealRequest.refresh(mealPlanContext to recipe)
                },
                navigateToAddMealFragment = { addingProductContext ->
                    navigateToAddMealFragment(
                        recipe = recipe,
                        addRecipeContext = addingProductContext,
                    )
                },
                showAddRecipeMenu = {
                    postDisposableCommands(ShortMealsCommand.ShowAddRecipeMenu(recipe))
                },
                navigateToChooseSubscriptionFragment = { navigateFreeStartedTrialData ->
                    navigateToChooseSubscriptionFragment(navigateFreeStartedTrialData)
                }
            )
        }

    }

    /**
     * Shows progress while the meal is created. On success it hides progress and posts the plan
     * updates to save, then the pop to the meal plan, in one call. On error it hides progress and
     * shows a snackbar with the resolved message.
     */
    internal fun observeCreateMealRequest(state: FetchState<MealPlanUpdates>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = true
                )
            }

            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                postDisposableCommands(
                    ShortMealsCommand.SaveMealPlanUpdates(state.result),
                    ShortMealsCommand.PopUpToMealPlan
                )
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                postDisposableCommands(ShortMealsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }

        }
    }

    private fun navigateToAddMealFragment(
        recipe: UiShortRecipe,
        addRecipeContext: AddRecipeContext,
    ) {
        postDisposableCommands(ShortMealsCommand.NavigateToAddMealFragment(AddMealArgs.create(recipe = recipe, addRecipeContext = addRecipeContext)))
    }

    /**
     * Handles progress the same way as meal creation. On success the helper is told about the new
     * item in a coroutine, while the screen pops to the macro tracker without waiting. Both final
     * states lower the idling counter.
     */
    internal fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = true
                )
            }

            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                postDisposableCommands(ShortMealsCommand.PopUpToMacroTracker)
                EspressoIdlingResource.decrement()
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                postDisposableCommands(ShortMealsCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
                EspressoIdlingResource.decrement()
            }

        }
    }

    /**
     * Converts paging adapter data into progress and error state. An initial success with 0 items
     * sets the no-data message, a non-zero count clears it, and the scroll position is reset. An
     * initial error is both stored and shown as a snackbar. An error on a later page only shows a
     * snackbar, so the rows already loaded stay.
     */
    private fun observeAdapterState(data: PagingDataAdapterData) {
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = true
                )
            }

            is PagingDataAdapterState.InitialSuccess -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false,
                    errorMessage = if (state.itemCount != 0) null else R.string.oops_no_data.toStrRes(),
                    shouldShowErrorButton = false
                )
                postDisposableCommands(ShortMealsCommand.ResetScrollPosition)
                EspressoIdlingResource.decrement()
            }

            is PagingDataAdapterState.InitialError -> {
                val errorMessage = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false,
                    errorMessage = errorMessage
                )
                postDisposableCommands(ShortMealsCommand.ShowSnackbar(errorMessage))
                EspressoIdlingResource.decrement()
            }

            is PagingDataAdapterState.AdditionalError -> {
                postDisposableCommands(
                    ShortMealsCommand.ShowSnackbar(
                        message = ErrorMessageResolver.resolve(state.cause)
                    )
                )
                EspressoIdlingResource.decrement()
            }

            else -> {
                // Any state not matched above only lowers the idling counter.
                EspressoIdlingResource.decrement()
            }

        }
    }

    /**
     * Success hides progress, removes itemToDelete from the list and clears it. A 426 error keeps
     * the item so that the force delete dialog can use it. Any other error clears it and shows a
     * generic snackbar.
     */
    internal fun observeDeleteCustomMeal(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = true
                )
            }

            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                itemToDelete?.let { deleteItem(it.itemId) }
                itemToDelete = null
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )

                // A 426 response leads to the force delete confirmation instead of an error
                val is426Error = (state.cause as? NetworkException)?.code == 426

                if (is426Error) {
                    itemToDelete?.let { uiShortRecipe ->
                        val days =
                            (state.cause as NetworkException).errorMessage.orEmpty()
                        postDisposableCommands(
                            ShortMealsCommand.ShowForceDeleteConfirmationDialog(
                                days,
                                uiShortRecipe.itemId,
                                uiShortRecipe.recipeType.getMealType()
                            )
                        )
                    }
                } else {
                    itemToDelete = null
                    postDisposableCommands(
                        ShortMealsCommand.ShowSnackbar(
                            R.string.meal_could_not_be_removed.toStrRes()
                        )
                    )
                }
            }
        }
    }

    /**
     * Success removes the item, then refreshes the macro tracker or meal plan helper for the
     * matching context with that same item. itemToDelete is cleared inside the coroutine only
     * after that refresh, so the helper still receives it. An error clears it and shows a generic
     * error snackbar.
     */
    internal fun observeForceDeleteCustomMeal(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = true
                )
            }

            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                itemToDelete?.let { deleteItem(it.itemId) }
                viewModelScope.launch {
                    when (args.navigationContext) {
                        is NavigationContext.MacroTracker -> macroTrackerHelper.macroTrackerRefresh(
                            itemToDelete
                        )

                        is NavigationContext.MealPlan -> mealPlanHelper.mealPlanRefresh(
                            itemToDelete
                        )

                        else -> Unit
                    }
                    itemToDelete = null
                }

            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(
                    progressViewIsVisible = false
                )
                postDisposableCommands(ShortMealsCommand.ShowSnackbar(RString.res(R.string.error)))
                itemToDelete = null
            }
        }
    }

    /**
     * Keeps the rows in line with favourite add and remove results from the status publisher,
     * including the in-progress flag set before each result arrives.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) { favouriteStatus ->
            changeFavouriteStatus(
                recipeId = favouriteStatus.recipeId,
                isFavourite = favouriteStatus.isFavourite,
                inProgress = favouriteStatus.inProgress
            )
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) { favouriteStatus ->
            changeFavouriteStatus(
                recipeId = favouriteStatus.recipeId,
                isFavourite = favouriteStatus.isFavourite,
                inProgress = favouriteStatus.inProgress
            )
        }
    }
}
