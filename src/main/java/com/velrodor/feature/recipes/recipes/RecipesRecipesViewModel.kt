/*
 * Loads promotion details and recipe category headings together, turns them into list items and
 * publishes them as one UI state, while navigation, snackbars and scrolling go out as disposable
 * commands. onAction sends each user action to a handler, and the refresh actions re-run the
 * combined fetch, whose progress, result or error arrives in observeCategories. The cookbook
 * category id taken from the promotion is shared state: click handling and opening the cookbook
 * category compare category ids against it. A coroutine started at construction watches the
 * cookbook promotion setting and adds or removes the banner at the head of the list.
 */
package com.velrodor.feature.recipes.recipes

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.CategoriesRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.recipes.parent.adapter.RecipesPage
import com.velrodor.feature.recipes.recipes.interaction.RecipesRecipesAction
import com.velrodor.feature.recipes.recipes.interaction.RecipesRecipesCommand
import com.velrodor.feature.recipes.recipes.model.RecipesRecipesUiState
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The three constructor parameters without val are used only to build the fetch below; the
 * delegate manager and user storage are kept for later handlers.
 */
class RecipesRecipesViewModel(
    categoriesRepository: CategoriesRepository,
    categoryUiMapper: CategoryHeadingUiMapper,
    promotionsRepository: PromotionsRepository,
    private val delegateManager: RecipePageDelegateManager,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<RecipesRecipesCommand, RecipesRecipesAction>() {

    /**
     * Emits a Pair only when both requests succeed; a failed promotion request becomes an empty
     * response, so only a category failure reaches the Error branch. The mapper is given the items
     * on screen at mapping time along with the fetched data.
     */
    private val recipesCategories: NoInputFetchStateLiveData<Pair<NetworkPromotionDetailsResponse, List<UiCategoryHeading>>> =
        getSources()
            .single {
                // zip subscribes to both Singles and waits for both; the category request is
                // subscribed on the io scheduler.
                Singles.zip(
                    promotionsRepository.getPromotionDetails(RECIPES_PROMOTION_ID)
                        .onErrorReturnItem(NetworkPromotionDetailsResponse.createEmpty()),
                    categoriesRepository.getCategoriesGroupedByHeadings()
                        .subscribeOn(Schedulers.io())
                        .map { categoryUiMapper.mapToUi(it.data, _uiState.value.items) },
                )
            }
            .also { observe(it, ::observeCategories) }

    /**
     * Every update copies the current value, so fields not named in a copy keep their previous
     * contents.
     */
    private val _uiState = MutableStateFlow(RecipesRecipesUiState())
    val uiState: StateFlow<RecipesRecipesUiState> = _uiState.asStateFlow()

    /**
     * Stays -1 until a promotion with a non-blank uuid loads; compared as a Long, -1 only matches
     * a category whose id is -1.
     */
    private var _cookbookCategoryId = -1

    init {
        // Runs before any items exist; while items are null, setting changes are ignored and the
        // first banner is added by observeCategories instead.
        observeCookbookBanner()
    }

    override fun onAction(action: RecipesRecipesAction) {
        when (action) {
            // Screen start and swipe-to-refresh both repeat the whole combined fetch.
            RecipesRecipesAction.OnScreenStarted, RecipesRecipesAction.OnSwipeToRefresh -> recipesCategories.refresh()
            is RecipesRecipesAction.OnRecipeAndFoodCategoryClicked -> onRecipeAndFoodCategoryClicked(action.category)
            is RecipesRecipesAction.OnCategoryHeadingClicked -> onCategoryHeadingClicked(action.categoryHeading, action.itemPosition)
            RecipesRecipesAction.OnCreateRecipeClicked -> onCreateRecipeClicked()
            // A created food can change the categories, so the list is fetched again.
            RecipesRecipesAction.OnCreateFoodResultReceived -> recipesCategories.refresh()
            RecipesRecipesAction.OnBannerButtonClicked -> onBannerButtonClicked()
            is RecipesRecipesAction.OnOpenCookbookCategory -> onOpenCookbookCategory(action.enterCookbookCategory)
        }
    }

    /**
     * Does nothing when the flag is false or no items are loaded.
     */
    private fun onOpenCookbookCategory(enterCookbookCategory: Boolean) {
        if (enterCookbookCategory) {
            val items = _uiState.value.items
            if (items != null) {
                // Every heading is searched, so a cookbook category that appears under two
                // headings posts two navigation commands.
                for (item in items.filterIsInstance<UiCategoryHeading>()) {
                    item.categories.firstOrNull { it.itemId == _cookbookCategoryId.toLong() }
                        ?.let { category ->
                            navigateToShortRecipeListFragment(category.itemId, category.title, category.isCustomRecipe())
                        }
                }
            }
        }
    }

    private fun onRecipeAndFoodCategoryClicked(category: UiRecipeCategory) {
        when {
            // The subscription gate is checked first: a custom-recipe category for an account
            // without plus or premium always leads to the subscription screen, even when it is the
            // cookbook category.
            category.isCustomRecipe() && !userDataStorage.hasPlusOrPremiumAccount -> {
                navigateToChooseSubscriptionFragment(isPlusPageVisible = true)
            }
            // The cookbook promotion replaces the list only when the clicked id equals the stored
            // cookbook id and storage says the promotion should be shown.
            _cookbookCategoryId.toLong() == category.itemId && userDataStorage.shouldShowCookbookPromotionScreen() -> {
                postDisposableCommands(RecipesRecipesCommand.ShowCookbookPromotion(category))
            }
            else -> {
                // Every other case opens the category's recipe list.
                navigateToShortRecipeListFragment(category.itemId, category.title, category.isCustomRecipe())
            }
        }
    }

    private fun onBannerButtonClicked() {
        // Sends the page index of the cookbook tab so the parent can switch to it.
        postDisposableCommands(RecipesRecipesCommand.ChangePageToCookbook(RecipesPage.COOKBOOK_RECIPES.index))
    }

    private fun onCreateRecipeClicked() {
        // Creating recipes needs plus or premium; other accounts see the subscription screen with
        // the plus page hidden.
        if (userDataStorage.hasPlusOrPremiumAccount) {
            postDisposableCommands(RecipesRecipesCommand.NavigateToCreateRecipeFragment(CreateRecipeArgs(navigationContext = NavigationContext.Recipes)))
        } else {
            navigateToChooseSubscriptionFragment(isPlusPageVisible = false)
        }
    }

    private fun navigateToChooseSubscriptionFragment(isPlusPageVisible: Boolean) {
        postDisposableCommands(RecipesRecipesCommand.NavigateToChooseSubscriptionFragment(isPlusPageVisible))
    }

    private fun navigateToShortRecipeListFragment(categoryId: Long, title: String, isCustomRecipe: Boolean) {
        // Every category opened from here uses the RECIPE type and the same launchedFrom value;
        // only id, title and the custom flag vary.
        postDisposableCommands(
            RecipesRecipesCommand.NavigateToShortRecipeListFragment(
                ShortMealsArgs(
                    navigationContext = NavigationContext.Recipes,
                    categoryId = categoryId,
                    title = title,
                    recipeType = RecipeType.RECIPE,
                    launchedFrom = "recipesRecipes",
                    isCustomRecipeContext = isCustomRecipe
                )
            )
        )
    }

    private fun onCategoryHeadingClicked(categoryHeading: UiCategoryHeading, itemPosition: Int) {
        // Flips isExpanded on the matching heading in place; the state value is not reassigned, so
        // uiState emits nothing for this change.
        _uiState.value.items?.forEach { item ->
            if (item is UiCategoryHeading && item.itemId == categoryHeading.itemId) {
                item.isExpanded = !item.isExpanded
            }
        }
        // Scrolling is driven by the position passed in with the action, not by a lookup in the
        // items.
        postDisposableCommands(RecipesRecipesCommand.AnimateToRecyclerPosition(itemPosition))
    }

    fun createBanner(): BaseDelegateItem {
        // Every banner has itemId 0.
        return UiCookbookBanner(itemId = 0L)
    }

    private fun observeCategories(fetchState: FetchState<Pair<NetworkPromotionDetailsResponse, List<UiCategoryHeading>>>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                val (promotionsResponse, uiItems) = fetchState.result
                // A null or blank uuid is treated as no promotion: the list is built without a
                // banner and the stored cookbook id keeps its previous value.
                if (!promotionsResponse.data.uuid.isNullOrBlank()) {
                    _cookbookCategoryId = promotionsResponse.data.promotion_data.category_id
                    // With a promotion present, the banner goes first only when the promotion
                    // setting is enabled, e.g. headings [A, B] become [Banner, A, B].
                    val delegates = if (userDataStorage.checkCookbookPromotionEnabled()) {
                        listOf(createBanner())
                            .plus(delegateManager.createDelegates(uiItems, weekMeal = null, navigationContext = NavigationContext.Recipes))
                    } else {
                        delegateManager.createDelegates(uiItems, weekMeal = null, navigationContext = NavigationContext.Recipes)
                    }
                    // A success clears any earlier error and hides progress.
                    _uiState.value = _uiState.value.copy(items = delegates, progressViewIsVisible = false, errorMessage = null)
                } else {
                    _uiState.value = _uiState.value.copy(
                        items = delegateManager.createDelegates(uiItems, weekMeal = null, navigationContext = NavigationContext.Recipes),
                        progressViewIsVisible = false,
                        errorMessage = null
                    )
                }
            }
            is FetchState.Error -> {
                // On error the previous items stay; only progress and the error message change.
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = errorMessage)
                // The same message is also posted once as a snackbar command.
                postDisposableCommands(RecipesRecipesCommand.ShowErrorSnackbar(errorMessage))
            }
        }
    }

    // Adds or removes the cookbook banner at the top of the list when the promotion setting changes.
    private fun observeCookbookBanner() {
        viewModelScope.launch {
            userDataStorage.isCookbookPromotionEnabled
                .collect { isEnabled ->
                    val items = _uiState.value.items
                    if (isEnabled) {
                        // Checking the first item prevents a second banner: [A, B] becomes
                        // [Banner, A, B], and another enabled value leaves it unchanged.
                        if (!items.isNullOrEmpty() && items.first() !is UiCookbookBanner) {
                            _uiState.value = _uiState.value.copy(items = listOf(createBanner()).plus(items))
                        }
                    } else {
                        if (!items.isNullOrEmpty() && items.first() is UiCookbookBanner) {
                            // Drops only the leading banner, e.g. [Banner, A, B] becomes [A, B];
                            // an empty or null list is left alone.
                            _uiState.value = _uiState.value.copy(items = items.subList(1, items.size))
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Fixed id of the promotion requested on every fetch.
         */
        private const val RECIPES_PROMOTION_ID = "9ee59c27-53e7-4eb1-9c90-82ab587cdd4b"
    }
}
