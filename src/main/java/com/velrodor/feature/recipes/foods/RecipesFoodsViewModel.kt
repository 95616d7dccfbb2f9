/*
 * Turns the food-category list from FoodRepository into list items for the recipes foods screen,
 * and turns user actions into navigation or error commands. Category fetches go through a
 * refreshable source whose Progress, Success and Error states are reduced into RecipesFoodsUiState
 * by observeCategories. A separate coroutine watches the cookbook-promotion flag and adds or
 * removes a banner at the head of the item list already shown. Both paths write to the same
 * _uiState, each copying the current value, so the list shown depends on which update ran last.
 */
package com.velrodor.feature.recipes.foods

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.recipes.foods.interaction.RecipesFoodsAction
import com.velrodor.feature.recipes.foods.interaction.RecipesFoodsCommand
import com.velrodor.feature.recipes.foods.model.RecipesFoodsUiState
import com.velrodor.feature.recipes.parent.adapter.RecipesPage
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RecipesFoodsViewModel(
    foodRepository: FoodRepository,
    recipeCategoryUiMapper: RecipeCategoryUiMapper,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<RecipesFoodsCommand, RecipesFoodsAction>() {

    internal val _uiState = MutableStateFlow(RecipesFoodsUiState())
    val uiState: StateFlow<RecipesFoodsUiState> = _uiState.asStateFlow()

    /**
     * Fetched on the io scheduler; each category in the response's data list is mapped to its UI
     * model before the list reaches observeCategories.
     */
    private val foodsCategories = sources.single {
        foodRepository.getFoodCategories()
            .subscribeOn(Schedulers.io())
            .map { data ->
                data.data.map { category ->
                    recipeCategoryUiMapper.mapToUi(category)
                }
            }
    }

    /**
     * Read from storage on every access, not cached.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan


    /**
     * The category observer is registered before the banner collector starts.
     */
    init {
        observe(foodsCategories, ::observeCategories)
        observeCookbookBanner()
    }

    override fun onAction(action: RecipesFoodsAction) {
        when (action) {
            // Swiping, screen start and a returned create-food result all re-run the same category
            // fetch.
            RecipesFoodsAction.OnRefreshSwiped -> foodsCategories.refresh()
            RecipesFoodsAction.OnScreenStarted -> foodsCategories.refresh()
            is RecipesFoodsAction.OnCategoryHeadingClicked -> onCategoryHeadingClicked(action.categoryHeading)
            is RecipesFoodsAction.OnRecipeAndFoodCategoryClicked -> navigateToShortRecipeListFragment(
                action.category.itemId,
                action.category.title,
                action.category.isCustomFood()
            )
            RecipesFoodsAction.OnCreateFoodClicked -> {
                postDisposableCommands(RecipesFoodsCommand.NavigateToCreateFoodFragment(CustomizeFoodArgs.CreateFoodContext(NavigationContext.Recipes, false, null)))
            }
            RecipesFoodsAction.OnCreateFoodResultReceived -> {
                foodsCategories.refresh()
            }
            RecipesFoodsAction.OnBannerButtonClicked -> onBannerButtonClicked()
        }
    }

    private fun onBannerButtonClicked() {
        postDisposableCommands(
            RecipesFoodsCommand.NavigateToCookbookTab(RecipesPage.COOKBOOK_RECIPES.index)
        )
    }

    /**
     * Opens the short list as food items, tagging the launch with a fixed "recipesFoods" source
     * string.
     */
    private fun navigateToShortRecipeListFragment(categoryId: Long, title: String, isCustomFood: Boolean) {
        postDisposableCommands(
            RecipesFoodsCommand.NavigateToShortRecipeListFragment(
                ShortMealsArgs(
                    navigationContext = NavigationContext.Recipes,
                    categoryId = categoryId,
                    title = title,
                    recipeType = RecipeType.FOOD_ITEM,
                    launchedFrom = "recipesFoods",
                    isCustomFoodContext = isCustomFood
                )
            )
        )
    }
    /**
     * Flips isExpanded on every heading with a matching itemId, changing the item objects held in
     * the current state in place; _uiState is not assigned a new value. A null items list is
     * skipped.
     */
    private fun onCategoryHeadingClicked(categoryHeading: UiCategoryHeading) {
        val currentItems = _uiState.value.items
        currentItems?.forEach {
            if (it is UiCategoryHeading && it.itemId == categoryHeading.itemId) {
                it.isExpanded = !it.isExpanded
            }
        }
    }

    /**
     * The banner always uses itemId 0, so a single banner is expected in the list.
     */
    internal fun createBanner(): BaseDelegateItem {
        return UiCookbookBanner(itemId = 0L)
    }

    internal fun observeCategories(state: FetchState<List<UiRecipeCategory>>) {
        when (state) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(progressViewIsVisible = true)

            is FetchState.Success -> {
                // The banner is prepended only when the flag is on at the moment of success. For
                // example, three categories with the flag on give four items, with the banner
                // first.
                val items = if (userDataStorage.checkCookbookPromotionEnabled()) {
                    listOf(createBanner()) + state.result
                } else {
                    state.result
                }
                // A success clears any earlier error and hides the progress view.
                _uiState.value = _uiState.value.copy(items = items, progressViewIsVisible = false, errorMessage = null)
            }

            is FetchState.Error -> handleError(state.cause)
        }
    }

    private fun observeCookbookBanner() {
        viewModelScope.launch {
            userDataStorage.isCookbookPromotionEnabled.collect { isEnabled ->
                val items = _uiState.value.items
                if (isEnabled) {
                    // Only a non-empty list is changed, and the banner is added only if it isn't
                    // already first, so repeated true values don't stack banners. A list that is
                    // still null stays as it is.
                    if (!items.isNullOrEmpty() && items.first() !is UiCookbookBanner) {
                        _uiState.value = _uiState.value.copy(items = listOf(createBanner()) + items)
                    }
                } else {
                    if (!items.isNullOrEmpty() && items.first() is UiCookbookBanner) {
                        // Drops the leading banner, for example [banner, A, B] becomes [A, B].
                        _uiState.value = _uiState.value.copy(items = items.subList(1, items.size))
                    }
                }
            }
        }
    }

    /**
     * The resolved message is both stored in the state and posted once as a snackbar command.
     */
    private fun handleError(error: Throwable) {
        val message = ErrorMessageResolver.resolve(error)
        _uiState.value = _uiState.value.copy(progressViewIsVisible = false, errorMessage = message)
        postDisposableCommands(RecipesFoodsCommand.ShowErrorSnackbar(message))
    }
}
