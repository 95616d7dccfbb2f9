/*
 * Builds the recipe-picking screen, which shows recipe category headings, an optional cookbook
 * banner and a week-meal summary, and turns taps into navigation commands or add-to-plan requests.
 * ChooseRecipeRecipesViewModel receives actions through onAction, starts fetch sources built with
 * sources.single or singleWithArg, and handles each FetchState in a matching observeX method that
 * updates _uiState or posts one-shot commands. args must be stored by the OnScreenStarted action
 * before any source that reads it is refreshed. _cookbookCategoryId and the expansion flags are
 * shared between the category load, the click handlers and the banner collector.
 */
package com.velrodor.feature.chooserecipe.recipe

import androidx.lifecycle.viewModelScope

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper
import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.mealplan.PreFillWeekMealBody
import com.velrodor.base.datasource.model.mealweek.NetworkMealWeekResponse
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.MealWeekStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.CategoriesRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.mealweek.UiMealWeek
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.chooserecipe.parent.adapter.ChooseRecipePage
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesAction
import com.velrodor.feature.chooserecipe.recipe.interaction.ChooseRecipeRecipesCommand
import com.velrodor.feature.chooserecipe.recipe.model.ChooseRecipeRecipesUiState
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan

import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Dependencies without val are used only inside the source lambdas built during construction, so
 * they are not kept as fields.
 */
class ChooseRecipeRecipesViewModel(
    mealPlanRepository: MealPlanRepository,
    recipesRepository: RecipesRepository,
    categoriesRepository: CategoriesRepository,
    categoryUiMapper: CategoryHeadingUiMapper,
    mealWeekUiMapper: MealWeekUiMapper,
    userRepository: UserRepository,
    macroTrackerRepository: MacroTrackerRepository,
    promotionsRepository: PromotionsRepository,
    private val delegateManager: RecipePageDelegateManager,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val userDataStorage: UserDataStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val navigationHelper: NavigationHelper,
    private val mealWeekStorage: MealWeekStorage
) : InteractionViewModel<ChooseRecipeRecipesCommand, ChooseRecipeRecipesAction>() {

    /**
     * Set once by onScreenStarted; reading it earlier throws, since it is lateinit.
     */
    internal lateinit var args: ChooseRecipeArgs
    /**
     * True when the navigation context is a meal plan or macro tracker slot for breakfast; then
     * the meal week's expanded state is persisted in mealWeekStorage instead of being kept only in
     * _uiState.
     */
    private var isContextMealPlanBreakfast = false

    /**
     * Loads promotion, category headings and meal week together; the lambda runs on each refresh,
     * so it reads the current expansion state and args at that moment.
     */
    private val recipesCategories: NoInputFetchStateLiveData<Triple<NetworkPromotionDetailsResponse, List<UiCategoryHeading>, UiMealWeek>> = sources.single {
        // Breakfast context takes the saved collapsed flag, inverted, while other contexts reuse
        // the in-memory flag that onCategoryHeadingClicked toggles.
        val isMealWeekExpanded = if (isContextMealPlanBreakfast) {
            !mealWeekStorage.isMealWeekCollapsed
        } else {
            _uiState.value.mealWeekIsExpanded
        }

        // Fetches one fixed promotion by its identifier; observeCategories treats a non-blank uuid
        // in the result as an active cookbook promotion.
        val promotionSingle = promotionsRepository.getPromotionDetails("9ee59c27-53e7-4eb1-9c90-82ab587cdd4b")
            // Don't fail this observable because of any error, just ignore it and display recipe screen
            .onErrorReturnItem(NetworkPromotionDetailsResponse.createEmpty())

        // Passes the current list items to the mapper along with the fetched data; this is the
        // only one of the three requests with no error fallback.
        val recipesCategoriesSingle = categoriesRepository
            .getCategoriesGroupedByHeadings()
            .subscribeOn(Schedulers.io())
            .map { categoryUiMapper.mapToUi(it.data, _uiState.value.items) }

        // Requests the week between args.firstDay and args.lastDay for the stored plan type, which
        // observeUserData may have overwritten from the server.
        val mealWeekSingle = recipesRepository
            .getWeekMeal(args.firstDay, args.lastDay, PlanType.getFromString(planTypeStorage.selectedPlanType.queryParameter))
            // Don't fail this observable because of any error, just ignore it and display recipe screen
            .onErrorReturnItem(NetworkMealWeekResponse.empty())
            .map { mealWeekUiMapper.mapToUi(it.data, isMealWeekExpanded) }

        // Zip emits only when all three succeed; since promotion and meal week errors become empty
        // values, only a categories failure reaches FetchState.Error.
        Singles.zip(promotionSingle, recipesCategoriesSingle, mealWeekSingle)
    }

    /**
     * Properties and init blocks run top to bottom, so this observer is registered before the
     * request sources below exist.
     */
    init {
        observe(
            source = recipesCategories,
            observer = ::observeCategories
        )
    }

    /**
     * Runs the pre-fill and fetches the macro tracker for args.day. If either call fails
     * the whole request reports Error, and the pre-fill result is not delivered.
     */
    private var preFillMeal: InputFetchStateLiveData<Pair<MealPlanUpdates, NetworkMacroTrackerResponse>, PreFillWeekMealBody> =
        sources.singleWithArg<Pair<MealPlanUpdates, NetworkMacroTrackerResponse>, PreFillWeekMealBody> { argument ->
            return@singleWithArg PreFillMealRequestMapper(mealPlanRepository, userRepository, macroTrackerRepository, this@ChooseRecipeRecipesViewModel)(argument)
        }

    /**
     * Takes the body built in onRecipeAddClicked for meal plan contexts and yields the resulting
     * MealPlanUpdates for observeUpdateMealPlan.
     */
    private val createMealRequest = sources.singleWithArg<MealPlanUpdates, CreateMealBody> { argument ->
        return@singleWithArg CreateMealRequestMapper(mealPlanRepository, this@ChooseRecipeRecipesViewModel)(argument)
    }

    /**
     * The input pair is the recipe's itemId and variantId, as passed from onRecipeAddClicked for
     * macro tracker contexts.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg<NetworkMacroTrackerResponse, Pair<Long, Long?>> { argument ->
        return@singleWithArg CreateMacroTrackerItemRequestMapper(userRepository, macroTrackerRepository, this@ChooseRecipeRecipesViewModel)(argument)
    }

    /**
     * Loads the user's data once at construction; observeUserData stores its meal plan type.
     */
    private val userDataRequest = sources.single {
        return@single userRepository.getUserData()
    }

    /**
     * Holds -1 until a promotion with a non-blank uuid is loaded; click routing and the banner
     * collector compare against it, so with -1 no category matches and no banner is added.
     */
    private var _cookbookCategoryId = -1

    /**
     * Each source gets exactly one observer, which receives Progress, Success and Error states.
     */
    init {
        observe(
            source = preFillMeal,
            observer = ::observePreFillMeal
        )

        observe(
            source = createMealRequest,
            observer = ::observeUpdateMealPlan
        )

        observe(
            source = createMacroTrackerItemRequest,
            observer = ::observeCreateMacroTrackerItemRequest
        )

        observe(
            source = userDataRequest,
            observer = ::observeUserData
        )
    }

    /**
     * Declared after the sources, so the source lambdas can read it only because they run later,
     * on refresh.
     */
    internal val _uiState = MutableStateFlow(
        ChooseRecipeRecipesUiState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Runs after _uiState is assigned, since the user data observer and the banner collector both
     * read and write it.
     */
    init {
        userDataRequest.refresh()
        observeCookbookBanner()
        observeFavouriteRecipesChange()
    }

    fun getUserLevel(): UserSubscriptionPlan {
        return userDataStorage.subscriptionPlan
    }

    /**
     * Single entry point for view events; each branch either refreshes a source, changes state or
     * posts commands.
     */
    override fun onAction(action: ChooseRecipeRecipesAction) {
        when (action) {
            is ChooseRecipeRecipesAction.OnScreenStarted -> onScreenStarted(action.args)
            // Refetches all three parts of the category load, using the args stored at start.
            ChooseRecipeRecipesAction.OnRefreshSwiped -> {
                recipesCategories.refresh()
            }
            is ChooseRecipeRecipesAction.OnRecipeCategoryClicked -> onRecipeCategoryClicked(action.category)
            is ChooseRecipeRecipesAction.OnRecipeClicked -> onRecipeClicked(action.recipe)
            is ChooseRecipeRecipesAction.OnRecipeAddClicked -> onRecipeAddClicked(action.recipe)
            is ChooseRecipeRecipesAction.OnPreFillClicked -> onPreFillClicked(action.item)
            ChooseRecipeRecipesAction.OnCreateRecipeClicked -> onCreateRecipeClicked()
            is ChooseRecipeRecipesAction.OnFavouriteIconClicked -> onFavouriteIconClicked(action.recipe)
            is ChooseRecipeRecipesAction.OnCategoryHeadingClicked -> onCategoryHeadingClicked(action.categoryHeading)
            is ChooseRecipeRecipesAction.OnMealWeekHeadingClicked -> onCategoryHeadingClicked(action.mealWeek)
            // Reloads categories after a recipe was created, so the new custom recipe can appear.
            ChooseRecipeRecipesAction.OnCreateRecipeResultReceived -> {
                recipesCategories.refresh()
            }
            ChooseRecipeRecipesAction.OnBannerButtonClicked -> {
                // Switches to the cookbook tab by its page index instead of opening a category.
                postDisposableCommands(ChooseRecipeRecipesCommand.NavigateToCookbookTab(ChooseRecipePage.COOKBOOK.index))
            }
            is ChooseRecipeRecipesAction.OnOpenCookbookCategory -> {
                onOpenCookbookCategory(action.enterCookbookCategory)
            }
        }
    }

    /**
     * Branches are checked in order, so the subscription check for custom recipes wins over the
     * cookbook promotion check.
     */
    private fun onRecipeCategoryClicked(category: UiRecipeCategory) {
        when {
            // Without a plus or premium account, custom recipes open the subscription screen with
            // the plus page visible.
            category.isCustomRecipe() && !userDataStorage.hasPlusOrPremiumAccount -> {
                // If user clicks on custom recipes, but the user doesn't have plus account, show subscription screen
                navigateToChooseSubscriptionFragment(plusPageIsVisible = true)
            }
            // Example: if the promotion gave category id 42 and the user should see the promotion
            // screen, tapping the category with itemId 42 shows ShowCookbookPromotion instead of
            // the list.
            _cookbookCategoryId.toLong() == category.itemId && userDataStorage.shouldShowCookbookPromotionScreen() -> {
                postDisposableCommands(ChooseRecipeRecipesCommand.ShowCookbookPromotion(category)) // show promotional screen
            }
            else -> {
                // Every other case opens the short recipe list for that category.
                navigateToShortRecipeListFragment(category.itemId, category.title, category.isCustomRecipe())
            }
        }
    }

    /**
     * Called after the promotion screen; with false nothing happens, with true it searches every
     * heading for the saved cookbook category.
     */
    private fun onOpenCookbookCategory(enterCookbookCategory: Boolean) {
        if (enterCookbookCategory) {
            _uiState.value.items?.forEach {
                if (it is UiCategoryHeading) {
                    // Matches by itemId against _cookbookCategoryId, so with -1 nothing is found.
                    val category = it.categories.find { it.itemId == _cookbookCategoryId.toLong() }
                    category?.let {
                        navigateToShortRecipeListFragment(category.itemId, category.title, category.isCustomRecipe())
                    }
                }
            }
        }
    }

    /**
     * Creating a recipe needs plus or premium; otherwise the subscription screen opens without the
     * plus page.
     */
    private fun onCreateRecipeClicked() {
        if (userDataStorage.hasPlusOrPremiumAccount) {
            postDisposableCommands(
                ChooseRecipeRecipesCommand.NavigateToCreateRecipeFragment(
                    CreateRecipeArgs(
                        args.navigationContext
                    )
                )
            )
        } else {
            navigateToChooseSubscriptionFragment(false)
        }
    }

    /**
     * Only the first start stores args and loads data; later starts change nothing, so the loaded
     * list and expansion state stay as they are.
     */
    private fun onScreenStarted(args: ChooseRecipeArgs) {
        if (!this::args.isInitialized) {
            this.args = args
            this.args.run {
                when {
                    // Both meal plan and macro tracker contexts set the breakfast flag; any other
                    // context leaves it false.
                    navigationContext is NavigationContext.MealPlan -> {
                        isContextMealPlanBreakfast = navigationContext.mealType == MealType.BREAKFAST
                    }
                    navigationContext is NavigationContext.MacroTracker -> {
                        isContextMealPlanBreakfast = navigationContext.mealType == MealType.BREAKFAST
                    }
                }
            }
            // First category load; it must follow storing args because the source lambda reads
            // args.firstDay and args.lastDay.
            recipesCategories.refresh()
        }
    }

    /**
     * Here any plan other than FREE counts as plus or premium, unlike other handlers that use
     * hasPlusOrPremiumAccount.
     */
    private fun onFavouriteIconClicked(recipe: UiShortRecipe) {
        val isUserPlusOrPremium = userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE
        when {
            isUserPlusOrPremium -> {
                // Marks the change as in progress with the old favourite value before the save
                // command is posted; the final value arrives through
                // observeFavouriteRecipesChange.
                setupFavouriteIcon(recipe.isFavourite, true)
                // The command is chosen from the current value, so a favourite recipe is removed
                // and a non-favourite one is added.
                if (recipe.isFavourite) {
                    postDisposableCommands(
                        ChooseRecipeRecipesCommand.RemoveRecipeFromFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                } else {
                    postDisposableCommands(
                        ChooseRecipeRecipesCommand.AddRecipeToFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                }
            }
            // Free users get the subscription screen with the plus page visible.
            !isUserPlusOrPremium -> navigateToChooseSubscriptionFragment(true)
        }
    }

    /**
     * navigationHelper chooses which of the three callbacks to run from the context, recipe type,
     * source and promotion uuid.
     */
    private fun onRecipeClicked(recipe: UiShortRecipe) {
        navigationHelper.onRecipeClicked(
            args.navigationContext,
            recipe.type,
            recipe.source,
            recipe.promotionUuid,
            { navigateToRecipeDetailsFragment(recipe) },
            { navigateToRecipeDetailsWebViewFragment(recipe) },
            { plusPageIsVisible -> navigateToChooseSubscriptionFragment(plusPageIsVisible) }
        )
    }

    /**
     * The helper picks the callback for the current context; only the macro tracker and meal plan
     * callbacks start a request, and the two empty ones do nothing.
     */
    private fun onRecipeAddClicked(recipe: UiShortRecipe) {
        navigationHelper.onAddRecipeClicked(
            args.navigationContext,
            null,
            recipe,
            { _: NavigationContext.MacroTracker ->
                createMacroTrackerItemRequest.refresh(Pair(recipe.itemId, recipe.variantId))
            },
            { _: NavigationContext.MealPlan ->
                createMealRequest.refresh(CreateMealBody.create(args, recipe, planTypeStorage.selectedPlanType, recipe.variantId))
            },
            { },
            { },
            { plusPageIsVisible -> navigateToChooseSubscriptionFragment(plusPageIsVisible) }
        )
    }

    /**
     * Pre-fill needs a premium account; a plus account is not enough here.
     */
    private fun onPreFillClicked(item: UiMealWeek) {
        if (userDataStorage.hasPremiumAccount) {
            preFillMeal.refresh(PreFillWeekMealBody.create(args, item.recipe, planTypeStorage.selectedPlanType))
        } else {
            navigateToChooseSubscriptionFragment(false)
        }
    }

    /**
     * Used for both category headings and the meal week; items are matched by itemId and toggled
     * in place, and _uiState.value is not reassigned here.
     */
    private fun onCategoryHeadingClicked(categoryHeading: BaseDelegateItem) {
        _uiState.value.items?.forEach {
            if (it is UiCategoryHeading) {
                if (it.itemId == categoryHeading.itemId) {
                    it.isExpanded = !it.isExpanded
                }
            }
            if (it is UiMealWeek) {
                if (it.itemId == categoryHeading.itemId) {
                    it.isExpanded = !it.isExpanded
                    // In a breakfast context the new state is saved, so the next load reads it
                    // through the persisted flag instead of _uiState.
                    if (isContextMealPlanBreakfast) {
                        mealWeekStorage.isMealWeekCollapsed = !it.isExpanded
                    }
                    // Flips the in-memory flag that non-breakfast loads read when mapping the meal
                    // week.
                    _uiState.value.mealWeekIsExpanded = !_uiState.value.mealWeekIsExpanded
                }
            }
        }
        // A null position from delegateManager means no scroll command is posted.
        delegateManager.getPositionOfItem(_uiState.value.items, categoryHeading)?.toInt()?.also { position ->
            postDisposableCommands(
                ChooseRecipeRecipesCommand.AnimateToRecyclerPosition(position)
            )
        }
    }

    /**
     * Rebuilds the list with copies; only the meal week's recipe gets the new favourite and
     * progress flags, and every other item is kept as is.
     */
    private fun setupFavouriteIcon(
        isFavourite: Boolean,
        inProgress: Boolean
    ) {
        // Assigning a new state value lets collectors of uiState see the change.
        _uiState.value = _uiState.value.copy(
            items = _uiState.value.items?.map { item ->
                when (item) {
                    is UiMealWeek -> item.copy(
                        recipe = item.recipe.copy(
                            isFavourite = isFavourite,
                            favouriteStatusChangeInProgress = inProgress
                        )
                    )
                    else -> item
                }
            }
        )
    }

    /**
     * Navigation
     */
    private fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        // Uses the stored navigation context and group flag, so args must already be set.
        postDisposableCommands(
            ChooseRecipeRecipesCommand.NavigateToRecipeDetailsFragment(
                RecipeDetailsArgs.create(
                    args.navigationContext,
                    recipe,
                    args.isAddOrEditGroupContext,
                    true
                )
            )
        )
    }

    private fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        // Without a blog link no command is posted.
        recipe.blogLink?.let {
            postDisposableCommands(
                ChooseRecipeRecipesCommand.NavigateToRecipeDetailsWebViewFragment(
                    RecipeDetailsWebViewArgs.create(
                        args.navigationContext,
                        it,
                        args.isAddOrEditGroupContext
                    )
                )
            )
        }
    }

    /**
     * Always opens recipes of type RECIPE and tags the launch with this screen's name.
     */
    private fun navigateToShortRecipeListFragment(categoryId: Long, title: String, isCustomRecipe: Boolean) {
        postDisposableCommands(
            ChooseRecipeRecipesCommand.NavigateToShortRecipeListFragment(
                ShortMealsArgs.create(
                    categoryId = categoryId,
                    title = title,
                    recipeType = RecipeType.RECIPE,
                    args = args,
                    launchedFrom = "chooseRecipeRecipes",
                    isCustomRecipeContext = isCustomRecipe
                )
            )
        )
    }

    /**
     * Callers pass true for custom recipes and favourites, and false for creating recipes and
     * pre-fill.
     */
    private fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(
            ChooseRecipeRecipesCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible)
        )
    }

    /**
     * Observables
     */
    internal fun createBanner(): BaseDelegateItem {
        // Banner item with a fixed itemId of 0; observeCookbookBanner removes it by type, not by
        // id.
        return UiCookbookBanner(0L)
    }

    /**
     * Progress shows the spinner; Success rebuilds the whole list; Error keeps the previous items
     * and shows the message both in state and as a snackbar.
     */
    internal fun observeCategories(state: FetchState<Triple<NetworkPromotionDetailsResponse, List<UiCategoryHeading>, UiMealWeek>>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                val (promotion, categories, mealWeek) = state.result
                // A meal week with itemId -1L is treated as absent, and null is passed to
                // createDelegates.
                val uiMealWeek = if (mealWeek.itemId == -1L) null else mealWeek

                // The category id is saved whenever the promotion is present, even if the banner
                // stays hidden, so category clicks can still route to the promotion screen.
                if (promotion.data.uuid.isNotBlank()) { // Cookbook promotion is available
                    _cookbookCategoryId = promotion.data.promotion_data.category_id
                    // When the promotion is enabled for this user, the banner goes first, above
                    // the delegates for headings and meal week.
                    if (userDataStorage.checkCookbookPromotionEnabled()) {
                        // We have to show a banner
                        _uiState.value = _uiState.value.copy(
                            items = listOf(createBanner()) + delegateManager.createDelegates(categories, uiMealWeek, args.navigationContext),
                            progressViewIsVisible = false,
                            errorMessage = null
                        )
                    } else {
                        // We don't have to show a banner
                        _uiState.value = _uiState.value.copy(
                            items = delegateManager.createDelegates(categories, uiMealWeek, args.navigationContext),
                            progressViewIsVisible = false,
                            errorMessage = null
                        )
                    }
                } else {
                    // Without a promotion, _cookbookCategoryId keeps its previous value.
                    _uiState.value = _uiState.value.copy(
                        items = delegateManager.createDelegates(categories, uiMealWeek, args.navigationContext),
                        progressViewIsVisible = false,
                        errorMessage = null
                    )
                }
            }
            is FetchState.Error -> {
                // The resolved message is both saved in state and posted as a snackbar.
                val resolvedError = ErrorMessageResolver.resolve(state.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = resolvedError)
                postDisposableCommands(ChooseRecipeRecipesCommand.ShowErrorSnackbar(resolvedError))
            }
        }
    }

    /**
     * Handles the create-meal request; on success the updates are posted before NavigateUp, so
     * they are handed on before leaving.
     */
    internal fun observeUpdateMealPlan(state: FetchState<MealPlanUpdates>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(
                    ChooseRecipeRecipesCommand.SaveMealPlanUpdates(state.result),
                    ChooseRecipeRecipesCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(
                    ChooseRecipeRecipesCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(state.cause)
                    )
                )
            }
        }
    }

    /**
     * On success the handling depends on the navigation context stored at start.
     */
    internal fun observePreFillMeal(state: FetchState<Pair<MealPlanUpdates, NetworkMacroTrackerResponse>>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                when (val navigationContext = args.navigationContext) {
                    is NavigationContext.MealPlan -> {
                        // Meal plan contexts use only the first element, the plan updates.
                        postDisposableCommands(
                            ChooseRecipeRecipesCommand.SaveMealPlanUpdates(state.result.first),
                            ChooseRecipeRecipesCommand.NavigateUp
                        )
                    }
                    is NavigationContext.MacroTracker -> {
                        // The helper call runs in a coroutine, and NavigateUp is posted without
                        // waiting for it to finish.
                        viewModelScope.launch {
                            macroTrackerHelper.preFillMealHasBeenAdded(state.result.second)
                        }
                        postDisposableCommands(ChooseRecipeRecipesCommand.NavigateUp)
                    }
                    // In the recipes context, success only hides the progress view.
                    NavigationContext.Recipes -> Unit
                }
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(
                    ChooseRecipeRecipesCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(state.cause)
                    )
                )
            }
        }
    }

    /**
     * Like the pre-fill macro tracker path: the helper is notified in a coroutine and the screen
     * navigates up at once.
     */
    internal fun observeCreateMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerResponse>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(state.result)
                }
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(ChooseRecipeRecipesCommand.NavigateUp)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(
                    ChooseRecipeRecipesCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(state.cause)
                    )
                )
            }
        }
    }

    /**
     * User data is loaded once, from the init block.
     */
    internal fun observeUserData(state: FetchState<NetworkUser>) {
        when (state) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                // Stores the server's current plan type; later category loads, meal bodies and
                // pre-fill bodies read it from planTypeStorage.
                planTypeStorage.selectedPlanType = PlanType.getFromString(state.result.data.currentMealPlanType)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(
                    ChooseRecipeRecipesCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(state.cause)
                    )
                )
            }
        }
    }

    /**
     * Collects for the life of viewModelScope; emissions before the list is loaded are ignored,
     * because items is still null.
     */
    private fun observeCookbookBanner() {
        viewModelScope.launch {
            // Any existing banner is removed first, so at most one banner sits at the top.
            userDataStorage.isCookbookPromotionEnabled.collect { cookbookPromotionEnabled ->
                _uiState.value.items?.let { items ->
                    // Add or remove the banner on top of the list when the promotion state changes
                    val itemsWithoutBanner = items.filterNot { it is UiCookbookBanner }
                    _uiState.value = _uiState.value.copy(
                        items = if (cookbookPromotionEnabled && _cookbookCategoryId != -1) {
                            listOf(createBanner()) + itemsWithoutBanner
                        } else {
                            itemsWithoutBanner
                        }
                    )
                }
            }
        }
    }

    /**
     * Both add and remove status streams set the meal week recipe's favourite and progress flags
     * through setupFavouriteIcon.
     */
    private fun observeFavouriteRecipesChange() {
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) {
            setupFavouriteIcon(it.isFavourite, it.inProgress)
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) {
            setupFavouriteIcon(it.isFavourite, it.inProgress)
        }
    }
}
