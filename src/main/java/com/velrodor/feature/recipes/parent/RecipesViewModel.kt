/*
 * Runs the recipes screen by turning UI actions into one-shot navigation commands, storing the
 * selected tab index in RecipesTabStorage and exposing two boolean flags that the screen reads.
 * User data comes from a single-source fetch-state live data, and each successful result is copied
 * into UserDataStorage. The cookbook paths reload that data whenever the cookbook is opened or
 * unlocked. A collector started in init watches the cookbook promotion setting. Only
 * onCookbookRefreshDone and clearOpenCookbookCategory set the flags back to false, so the screen
 * must call them after it reacts.
 */
package com.velrodor.feature.recipes.parent

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.RecipesTabStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult
import com.velrodor.feature.recipes.parent.adapter.RecipesPage
import com.velrodor.feature.recipes.parent.interaction.RecipesAction
import com.velrodor.feature.recipes.parent.interaction.RecipesCommand
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecipesViewModel(
    private val userDataStorage: UserDataStorage,
    private val userRepository: UserRepository,
    private val recipesTabStorage: RecipesTabStorage
) : InteractionViewModel<RecipesCommand, RecipesAction>() {
    /**
     * Created and observed during construction, so every Success state is passed to
     * observeUserData; the cookbook paths call refresh() on it.
     */
    private val userDataRepository: NoInputFetchStateLiveData<NetworkUser> =
        sources.single { userRepository.getUserData() }.also {
            observe(it, ::observeUserData)
        }
    /**
     * Reads storage on every access instead of caching, so it reflects the latest write from any
     * method here.
     */
    val currentPage: Int
        get() = recipesTabStorage.recipesTabIndex

    /**
     * Raised after a barcode scan result and stays true until onCookbookRefreshDone is called.
     */
    private val _refreshCookbook = MutableStateFlow(false)
    val refreshCookbook: StateFlow<Boolean>
        get() = _refreshCookbook.asStateFlow()

    /**
     * Raised when a promotion result opens the cookbook and stays true until
     * clearOpenCookbookCategory is called.
     */
    private val _enterCookbookCategory = MutableStateFlow(false)
    val enterCookbookCategory: StateFlow<Boolean>
        get() = _enterCookbookCategory.asStateFlow()

    init {
        viewModelScope.launch {
            // Leave the cookbook tab once the cookbook promotion is no longer enabled
            userDataStorage.isCookbookPromotionEnabled.collect {
                // Acts only when the cookbook tab is current and the setting turns false. For
                // example, on the cookbook page a false value stores RECIPES and posts
                // SetupViewPager(false); on the recipes page nothing happens.
                if (currentPage == RecipesPage.COOKBOOK_RECIPES.index && !it) {
                    recipesTabStorage.recipesTabIndex = RecipesPage.RECIPES.index
                    postDisposableCommands(RecipesCommand.SetupViewPager(false))
                }
            }
        }
    }

    override fun onAction(action: RecipesAction) {
        when (action) {
            is RecipesAction.OnSearchClicked -> {
                postDisposableCommands(
                    RecipesCommand.NavigateToSearch(
                        SearchMealsArgs(
                            navigationContext = NavigationContext.Recipes,
                            selectedTab = SearchMealsType.valueOf(action.numberOfSelectedTab, NavigationContext.Recipes),
                            isAddOrEditGroupContext = false,
                            openedFrom = "recipes"
                        )
                    )
                )
            }
            RecipesAction.OnBarcodeIconClicked -> {
                postDisposableCommands(
                    RecipesCommand.NavigateToBarcodeScannerFragment(
                        BarcodeScannerArgs(
                            navigationContext = NavigationContext.Recipes,
                            barcodeScannerType = BarcodeScannerType.BARCODE
                        )
                    )
                )
            }
            // Moves to the cookbook tab, reloads user data, marks the promotion as skipped and
            // raises the refresh flag.
            RecipesAction.OnGetResultFromBarcodeScanner -> {
                recipesTabStorage.recipesTabIndex = RecipesPage.COOKBOOK_RECIPES.index
                userDataRepository.refresh()
                userDataStorage.skipPromotion = true
                _refreshCookbook.value = true
            }
            is RecipesAction.OnGetPromotionResult -> onGetPromotionResult(action.type)
        }
    }

    private fun onGetPromotionResult(type: GetPromotionResult) {
        // Every result except CANCEL opens the cookbook category.
        if (type != GetPromotionResult.CANCEL) {
            openCookbookCategory()
        }
    }

    /**
     * Matches the scan-result path, except that it raises enterCookbookCategory instead of
     * refreshCookbook.
     */
    private fun openCookbookCategory() {
        userDataRepository.refresh()
        recipesTabStorage.recipesTabIndex = RecipesPage.COOKBOOK_RECIPES.index
        _enterCookbookCategory.value = true
        userDataStorage.skipPromotion = true
    }

    fun changePage(pageIndex: Int) {
        // The index is stored before the command is posted, so currentPage already matches when
        // the screen handles ChangePage.
        recipesTabStorage.recipesTabIndex = pageIndex
        postDisposableCommands(RecipesCommand.ChangePage(pageIndex))
    }

    fun navigateToQrCodeScanner(fromPage: RecipesPage) {
        // Records the page the scanner was opened from, so currentPage still returns it once the
        // scanner closes.
        recipesTabStorage.recipesTabIndex = fromPage.index
        postDisposableCommands(
            RecipesCommand.NavigateToBarcodeScannerFragment(
                BarcodeScannerArgs(
                    navigationContext = NavigationContext.Recipes,
                    barcodeScannerType = BarcodeScannerType.QR_CODE
                )
            )
        )
    }

    fun onCookbookRefreshDone() {
        _refreshCookbook.value = false
    }

    fun clearOpenCookbookCategory() {
        _enterCookbookCategory.value = false
    }

    fun showCookbookPromotion(recipeCategory: UiRecipeCategory) {
        // The tab is reset to RECIPES before the branch, so both outcomes leave the recipes page
        // selected.
        recipesTabStorage.recipesTabIndex = RecipesPage.RECIPES.index
        // If the promotion screen should show, the category is sent to it; otherwise the short
        // meal list opens directly for that category.
        if (userDataStorage.shouldShowCookbookPromotionScreen()) {
            postDisposableCommands(RecipesCommand.ShowCookbookPromotion(recipeCategory, false))
        } else {
            val args = ShortMealsArgs.create(
                navigationContext = NavigationContext.Recipes,
                category = recipeCategory,
                recipeType = RecipeType.RECIPE,
                launchedFrom = "RecipesFragment"
            )
            postDisposableCommands(RecipesCommand.ShowCookbookShortMealList(args))
        }
    }

    fun clearSkipPromotion() {
        // Undoes the skip set by the cookbook paths and returns the stored tab to RECIPES.
        userDataStorage.skipPromotion = false
        recipesTabStorage.recipesTabIndex = RecipesPage.RECIPES.index
    }

    private fun observeUserData(state: FetchState<NetworkUser>) {
        // Error and Progress states are ignored, so the last saved user data stays in storage.
        when (state) {
            is FetchState.Error, is FetchState.Progress -> Unit
            is FetchState.Success -> userDataStorage.saveUserData(state.result.data)
        }
    }

    override fun onCleared() {
        // Stores RECIPES before the superclass clears, so later reads of recipesTabIndex return
        // the recipes page.
        recipesTabStorage.recipesTabIndex = RecipesPage.RECIPES.index
        super.onCleared()
    }
}
