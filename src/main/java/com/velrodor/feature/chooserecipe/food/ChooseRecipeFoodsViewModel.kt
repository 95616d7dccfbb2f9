/*
 * Loads food categories from the repository on the IO scheduler, maps them to UI models and
 * publishes them through one StateFlow of UI state, together with the progress flag and any error.
 * Actions arriving through onAction either reload the categories or post one-shot navigation and
 * snackbar commands. Screen arguments must arrive through the screen-started action before any
 * navigation action, because those commands read them. A cookbook banner leads the list while the
 * promotion flag is on. It is set when categories load and again whenever the stored flag changes.
 * Each category fetch raises the Espresso idling counter, and each finished fetch lowers it.
 */
package com.velrodor.feature.chooserecipe.food

import androidx.lifecycle.viewModelScope

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.FoodRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.feature.chooserecipe.food.interaction.ChooseRecipeFoodsAction
import com.velrodor.feature.chooserecipe.food.interaction.ChooseRecipeFoodsCommand
import com.velrodor.feature.chooserecipe.food.model.ChooseRecipeFoodsUiState
import com.velrodor.feature.chooserecipe.parent.adapter.ChooseRecipePage
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import io.reactivex.schedulers.Schedulers

class ChooseRecipeFoodsViewModel(
    foodRepository: FoodRepository,
    recipeCategoryUiMapper: RecipeCategoryUiMapper,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<ChooseRecipeFoodsCommand, ChooseRecipeFoodsAction>() {

    /**
     * Set only by OnScreenStarted, so a create-food or category click that comes earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: ChooseRecipeArgs

    /**
     * Fetch source that takes no input: each refresh runs the repository call again and maps every
     * category in the response data to its UI model.
     */
    private val foodsCategories: NoInputFetchStateLiveData<List<UiRecipeCategory>> = sources.single {
        // Runs on every refresh, so observeCategories must lower the counter once per fetch, on
        // Success or on Error; a Progress state leaves it raised.
        EspressoIdlingResource.increment()
        foodRepository.getFoodCategories()
            .subscribeOn(Schedulers.io())
            .map { it.data.map(recipeCategoryUiMapper::mapToUi) }
    }

    private val _uiState = MutableStateFlow(ChooseRecipeFoodsUiState())
    val uiState: StateFlow<ChooseRecipeFoodsUiState> = _uiState.asStateFlow()

    /**
     * Read from storage on every access, with no copy kept in the view model.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    /**
     * Categories start loading as soon as the view model is created, and the banner collector runs
     * in viewModelScope for the view model's lifetime.
     */
    init {
        observe(foodsCategories, this::observeCategories)
        foodsCategories.refresh()
        observeCookbookBanner()
    }

    override fun onAction(action: ChooseRecipeFoodsAction) {
        when (action) {
            is ChooseRecipeFoodsAction.OnScreenStarted -> onScreenStarted(action.args)
            is ChooseRecipeFoodsAction.OnRefreshSwiped -> foodsCategories.refresh()
            is ChooseRecipeFoodsAction.OnCreateFoodClicked -> {
                postDisposableCommands(
                    ChooseRecipeFoodsCommand.NavigateToCreateFoodFragment(
                        CustomizeFoodArgs.CreateFoodContext(args.navigationContext, true, null)
                    )
                )
            }
            is ChooseRecipeFoodsAction.OnCategoryHeadingClicked -> onCategoryHeadingClicked(action.categoryHeading)
            is ChooseRecipeFoodsAction.OnRecipeCategoryClicked -> navigateToShortRecipeListFragment(
                action.category.itemId, action.category.title, action.category.isCustomFood()
            )
            // Triggers the same reload as a swipe, which runs the fetch block again and raises the
            // idling counter again.
            ChooseRecipeFoodsAction.OnCreateRecipeResultReceived -> foodsCategories.refresh()
            // Selects the cookbook page by the index that ChooseRecipePage gives it.
            ChooseRecipeFoodsAction.OnBannerButtonClicked -> {
                postDisposableCommands(
                    ChooseRecipeFoodsCommand.NavigateToCookbookTab(ChooseRecipePage.COOKBOOK.index)
                )
            }
        }
    }

    private fun onScreenStarted(args: ChooseRecipeArgs) {
        this.args = args
    }

    /**
     * Flips isExpanded directly on the heading objects held by the current state, matching by
     * itemId, so every heading with that id flips; a null list does nothing.
     */
    private fun onCategoryHeadingClicked(categoryHeading: UiCategoryHeading) {
        _uiState.value.items?.forEach { item ->
            if (item is UiCategoryHeading && item.itemId == categoryHeading.itemId) {
                item.isExpanded = !item.isExpanded
            }
        }
    }

    /**
     * Builds short-meal arguments for food items from the screen arguments and a fixed tag that
     * names where the screen was launched from.
     */
    private fun navigateToShortRecipeListFragment(categoryId: Long, title: String, isCustomFood: Boolean) {
        postDisposableCommands(
            ChooseRecipeFoodsCommand.NavigateToShortRecipeListFragment(
                ShortMealsArgs.create(
                    categoryId = categoryId,
                    title = title,
                    recipeType = RecipeType.FOOD_ITEM,
                    args = args,
                    launchedFrom = "chooseRecipeFoods",
                    isCustomFoodContext = isCustomFood
                )
            )
        )
    }

    private fun createBanner(): BaseDelegateItem = UiCookbookBanner(0L)

    private fun observeCategories(fetchState: FetchState<List<UiRecipeCategory>>) {
        when (fetchState) {
            is FetchState.Progress -> _uiState.update { it.copy(progressViewIsVisible = true) }
            is FetchState.Success -> {
                // Uses the flag's value at load time: a result of [A, B] becomes [banner, A, B]
                // with the promotion on and stays [A, B] with it off.
                val items = if (userDataStorage.checkCookbookPromotionEnabled()) {
                    listOf(createBanner()) + fetchState.result
                } else {
                    fetchState.result
                }
                // Success also clears any earlier error message and hides progress.
                _uiState.update { it.copy(items = items, progressViewIsVisible = false, errorMessage = null) }
                EspressoIdlingResource.decrement()
            }
            is FetchState.Error -> {
                // The error update leaves the items as they were, so a failed refresh keeps the
                // last loaded list, and the same message also goes out as a one-shot snackbar.
                val errorMessage = ErrorMessageResolver.resolve(fetchState.cause)
                _uiState.update { it.copy(progressViewIsVisible = false, errorMessage = errorMessage) }
                postDisposableCommands(ChooseRecipeFoodsCommand.ShowErrorSnackbar(errorMessage))
                EspressoIdlingResource.decrement()
            }
        }
    }

    // Adds or removes the cookbook banner at the top of the list whenever the promotion flag changes.
    private fun observeCookbookBanner() {
        viewModelScope.launch {
            userDataStorage.isCookbookPromotionEnabled.collect { isEnabled ->
                val currentItems = _uiState.value.items
                if (isEnabled) {
                    // Prepends the banner only to a non-empty list that does not already start
                    // with one, so repeated true emissions do not stack banners; null or empty
                    // lists are left as they are.
                    if (currentItems?.isNotEmpty() == true && currentItems.firstOrNull() !is UiCookbookBanner) {
                        val items = listOf(createBanner()) + currentItems
                        _uiState.update { it.copy(items = items) }
                    }
                } else {
                    if (currentItems?.isNotEmpty() == true && currentItems.firstOrNull() is UiCookbookBanner) {
                        // Drops the first element, so [banner, A, B] becomes [A, B]; a list that
                        // does not start with a banner is left as it is.
                        _uiState.update { it.copy(items = currentItems.subList(1, currentItems.size)) }
                    }
                }
            }
        }
    }

}
