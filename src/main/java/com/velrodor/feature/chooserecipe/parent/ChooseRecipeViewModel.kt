/*
 * Drives the choose-recipe screen by turning user actions into one-shot commands, keeping the
 * selected tab index in persistent storage and exposing two boolean flags that the screen reads
 * and then resets. On creation it observes a user-data fetch and saves each successful result. It
 * also watches the cookbook-promotion setting, so the screen can leave the cookbook tab when
 * promotion becomes disabled. Barcode-scanner returns and non-cancel promotion results refetch
 * user data and set skipPromotion. The screen must call onCookbookRefreshDone and
 * clearOpenCookbookCategory after consuming the flags.
 */
package com.velrodor.feature.chooserecipe.parent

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
import com.velrodor.feature.chooserecipe.parent.adapter.ChooseRecipePage
import com.velrodor.feature.chooserecipe.parent.interaction.ChooseRecipeAction
import com.velrodor.feature.chooserecipe.parent.interaction.ChooseRecipeCommand
import com.velrodor.feature.recipes.getpromotion.model.GetPromotionResult
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChooseRecipeViewModel(
    private val userDataStorage: UserDataStorage,
    private val userRepository: UserRepository,
    internal val recipesTabStorage: RecipesTabStorage,
) : InteractionViewModel<ChooseRecipeCommand, ChooseRecipeAction>() {

    /**
     * Fetch of user data that takes no input; each refresh() reruns it, and every emitted state
     * reaches observeUserData through the observe call in init.
     */
    private val userDataRepository: NoInputFetchStateLiveData<NetworkUser> =
        sources.single { userRepository.getUserData() }

    /**
     * Raised here and lowered only by the screen's callbacks, so a re-collecting screen sees true
     * again until it calls the matching clear method.
     */
    private val _refreshCookbook = MutableStateFlow(value = false)
    private val _enterCookbookCategory = MutableStateFlow(value = false)

    init {
        observe(userDataRepository, ::observeUserData)

        viewModelScope.launch {
            userDataStorage.isCookbookPromotionEnabled.collect {
                // Only a false emission while the stored tab is the cookbook page acts: the tab
                // moves to FOODS and the pager is rebuilt. True emissions and other tabs are
                // ignored.
                if (currentPage == ChooseRecipePage.COOKBOOK.index && !it) {
                    recipesTabStorage.chooseRecipeTabIndex = ChooseRecipePage.FOODS.index
                    postDisposableCommands(ChooseRecipeCommand.SetupViewPager)
                }
            }
        }
    }

    /**
     * Read from storage on every access with no local copy, so it reflects writes from changePage,
     * navigateToQrCodeScanner and the other setters at once.
     */
    val currentPage: Int get() = recipesTabStorage.chooseRecipeTabIndex

    val refreshCookbook: StateFlow<Boolean> get() = _refreshCookbook.asStateFlow()

    val enterCookbookCategory: StateFlow<Boolean> get() = _enterCookbookCategory.asStateFlow()

    override fun onAction(action: ChooseRecipeAction) {
        when (action) {
            ChooseRecipeAction.OnBackClicked -> {
                postDisposableCommands(ChooseRecipeCommand.NavigateUp)
            }
            is ChooseRecipeAction.SearchClicked -> {
                val args = action.args
                val navigationContext = args.navigationContext

                // The search tab is derived from the tab number chosen on this screen together
                // with the navigation context.
                val searchMealsType = SearchMealsType.valueOf(
                    numberOfSelectedTab = action.numberOfSelectedTab,
                    navigationContext = navigationContext,
                )

                postDisposableCommands(
                    ChooseRecipeCommand.NavigateToSearch(
                        args = SearchMealsArgs(
                            navigationContext = navigationContext,
                            selectedTab = searchMealsType,
                            isAddOrEditGroupContext = args.isAddOrEditGroupContext,
                            openedFrom = "choose_recipe",
                        )
                    )
                )
            }
            is ChooseRecipeAction.OnBarcodeIconClicked -> {
                postDisposableCommands(ChooseRecipeCommand.NavigateToBarcodeScannerFragment(
                    args = BarcodeScannerArgs(
                        navigationContext = action.args.navigationContext,
                        barcodeScannerType = BarcodeScannerType.BARCODE,
                    )
                ))
            }
            // After the scanner returns, user data is refetched, the cookbook is told to refresh,
            // and promotion is skipped until clearSkipPromotion runs.
            ChooseRecipeAction.OnGetResultFromBarcodeScanner -> {
                userDataRepository.refresh()
                _refreshCookbook.value = true
                userDataStorage.skipPromotion = true
            }
            is ChooseRecipeAction.OnGetPromotionResult -> {
                onGetPromotionResult(type = action.type)
            }
        }
    }

    private fun onGetPromotionResult(type: GetPromotionResult) {
        // Every result except CANCEL opens the cookbook category; a cancel leaves the tab and
        // flags untouched.
        if (type != GetPromotionResult.CANCEL) {
            openCookbookCategory()
        }
    }

    fun changePage(pageIndex: Int) {
        // Storing before posting keeps currentPage equal to the page the command switches to.
        recipesTabStorage.chooseRecipeTabIndex = pageIndex
        postDisposableCommands(ChooseRecipeCommand.ChangePage(pageIndex))
    }

    fun navigateToQrCodeScanner(navigationContext: NavigationContext) {
        // The cookbook tab is stored before navigating away, so the screen comes back on that tab
        // after scanning.
        recipesTabStorage.chooseRecipeTabIndex = ChooseRecipePage.COOKBOOK.index
        postDisposableCommands(ChooseRecipeCommand.NavigateToBarcodeScannerFragment(
            args = BarcodeScannerArgs(
                navigationContext = navigationContext,
                barcodeScannerType = BarcodeScannerType.QR_CODE,
            )
        ))
    }

    fun onCookbookRefreshDone() {
        _refreshCookbook.value = false
    }

    private fun openCookbookCategory() {
        // The refetch, the tab write and the raised flag together let the screen open the cookbook
        // on its category once user data is current.
        userDataRepository.refresh()
        recipesTabStorage.chooseRecipeTabIndex = ChooseRecipePage.COOKBOOK.index
        _enterCookbookCategory.value = true
        userDataStorage.skipPromotion = true
    }

    fun clearOpenCookbookCategory() {
        _enterCookbookCategory.value = false
    }

    fun showCookbookPromotion(
        recipeCategory: UiRecipeCategory,
        navigationContext: NavigationContext,
    ) {
        // Both branches store the RECIPES tab. When the promotion screen should be shown, the
        // pager is rebuilt; otherwise the category's short meal list opens directly as RECIPE
        // type.
        recipesTabStorage.chooseRecipeTabIndex = ChooseRecipePage.RECIPES.index
        if (userDataStorage.shouldShowCookbookPromotionScreen()) {
            postDisposableCommands(ChooseRecipeCommand.SetupViewPager)
        } else {
            val args = ShortMealsArgs.create(
                navigationContext = navigationContext,
                category = recipeCategory,
                recipeType = RecipeType.RECIPE,
                launchedFrom = ChooseRecipeFragment::class.java.simpleName,
            )
            postDisposableCommands(ChooseRecipeCommand.ShowCookbookShortMealList(args = args))
        }
    }

    fun clearSkipPromotion() {
        userDataStorage.skipPromotion = false
    }

    private fun observeUserData(state: FetchState<NetworkUser>) {
        // Only Success has an effect. Errors and progress are ignored, so a failed fetch leaves
        // the previously saved user data in place.
        when (state) {
            is FetchState.Error -> Unit
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                val user = state.result.data
                userDataStorage.saveUserData(user)
            }
        }
    }

    override fun onCleared() {
        // Resetting before super.onCleared means the next instance of this screen starts on the
        // FOODS tab.
        recipesTabStorage.chooseRecipeTabIndex = ChooseRecipePage.FOODS.index
        super.onCleared()
    }
}
