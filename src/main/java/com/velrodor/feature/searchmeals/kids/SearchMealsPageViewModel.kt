/*
 * Drives a meal search screen: the view sends SearchMealsPageAction values to onAction, and the
 * view model answers with one-off SearchMealsPageCommand values and with uiState for the list,
 * spinner, hint text and water banner. Typed queries go through searchQuerySubject. Queries under
 * three characters are cut off with a hint, and longer ones are debounced before searchMeals loads
 * paged results from the recent-meals or meals repository, chosen by the search type. Adding an
 * item either hands it back to the group editor or goes through NavigationHelper, which may start
 * the meal plan or macro tracker request; the states of those requests drive the spinner and the
 * pop-back commands. OnScreenStarted must arrive before anything reads args, because that lateinit
 * field is set only there.
 */
package com.velrodor.feature.searchmeals.kids

import android.content.Intent
import androidx.lifecycle.Lifecycle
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
import com.velrodor.base.datasource.repository.MealsRepository
import com.velrodor.base.datasource.repository.RecentMealsRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.promotion.PromotionInteractor
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.kids.interaction.SearchMealsPageAction
import com.velrodor.feature.searchmeals.kids.interaction.SearchMealsPageCommand
import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageArgs
import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageUiState
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.userdata.UserSubscriptionPlan
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchMealsPageViewModel(
    mealsRepository: MealsRepository,
    shortRecipeUiMapper: ShortRecipeUiMapper,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    recentMealsRepository: RecentMealsRepository,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val userDataStorage: UserDataStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val navigationHelper: NavigationHelper,
    private val intentFactory: IntentFactory,
) : InteractionViewModel<SearchMealsPageCommand, SearchMealsPageAction>(),
    PromotionInteractor {

    /**
     * Replaced on every OnScreenStarted. searchMeals, the favourite observers and most action
     * handlers read it, so reading it before the first start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: SearchMealsPageArgs

    /**
     * True while the query is too short. While it is set, searchMeals replaces each incoming page
     * set with PagingData.empty() and observeAdapterState leaves the message alone, so a late
     * result for an older, longer query cannot replace the hint.
     */
    private var errorViewIsVisible: Boolean = false

    /**
     * The repository is picked from args.typeOfSearch each time the lambda runs with a query, so a
     * later start with another type changes the next search. Each item is mapped to UiShortRecipe
     * and then to the base item type the list shows.
     */
    private val searchMeals = sources.flowableWithArg { query: String ->
        val flowable = if (args.typeOfSearch == SearchMealsType.RECENT) {
            recentMealsRepository.getRecentMealsSearch(query)
        } else {
            mealsRepository.searchMeals(
                query = query,
                typeOfSearch = args.typeOfSearch.path
            )
        }
        // cachedIn keeps the paged data in viewModelScope, so a new subscriber reuses the loaded
        // pages instead of reloading them. doOnNext then pushes each PagingData into uiState.
        return@flowableWithArg flowable
            .map { pagingData -> pagingData.map { shortRecipeUiMapper.mapToUi(it) } }
            .map { pagingData -> pagingData.map { it.asBaseItem() } }
            .cachedIn(viewModelScope)
            .doOnNext { data ->
                val items = if (errorViewIsVisible) PagingData.empty() else data
                _uiState.value = _uiState.value.copy(items = items)
            }
    }

    /**
     * The pair holds the meal plan slot and the recipe. selectedPlanType is read when the request
     * is built, not at construction. Inside the lambda, args is the destructured slot, not the
     * screen args field.
     */
    private val createMealRequest = sources.singleWithArg { dataForRequest: Pair<NavigationContext.MealPlan, UiShortRecipe> ->
        val (args, recipe) = dataForRequest

        val body = CreateMealBody.create(
            args = args,
            recipe = recipe,
            planType = planTypeStorage.selectedPlanType,
            mealVariantId = recipe.variantId,
        )

        // The created plan is wrapped with the recipe id and name taken from the request body,
        // plus the slot's day and meal type, for the SaveMealPlanUpdates command.
        mealPlanRepository.createMeal(body).map { mealPlan ->
            MealPlanUpdates(
                mealPlan = mealPlan,
                mealId = body.recipeId,
                mealName = body.recipeName,
                date = args.day,
                mealType = args.mealType
            )
        }
    }
        .also { observe(it, ::observeCreateMealRequest) }

    /**
     * Same pattern as createMealRequest, but for the macro tracker. The recipe's itemId and
     * variantId become the tracker entry for the slot's day and meal type, and
     * observeCreateMacroTrackerItemRequest receives the request states.
     */
    private val createMacroTrackerItemRequest = sources.singleWithArg { dataForRequest: Pair<NavigationContext.MacroTracker, UiShortRecipe> ->
        val (args, ingredient) = dataForRequest

        val body = NetworkCreateMacroTrackerItemBody.create(
            day = args.day,
            mealType = args.mealType,
            planType = planTypeStorage.selectedPlanType,
            recipeId = ingredient.itemId,
            mealVariantId = ingredient.variantId,
        )

        macroTrackerRepository.createMacroTrackerItem(body)
    }.also { observe(it, ::observeCreateMacroTrackerItemRequest) }

    /**
     * Holds the last query sent for searching. Its current value is what refreshSearchQuerySubject
     * re-sends and what onSearchQueryChanged compares against.
     */
    private val searchQuerySubject = BehaviorSubject.create<String>()

    private val _uiState = MutableStateFlow(SearchMealsPageUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below searchQuerySubject, which setupSearchSubject subscribes to.
     */
    init {
        // Keep the favourite status of the shown items in sync
        observeFavouriteRecipesChange()
        // Debounced handling of the search query
        setupSearchSubject()
    }

    /**
     * Each PromotionInteractor callback becomes a one-off command for the view to carry out.
     */
    override fun showDialogAboutPromotion(recipe: UiShortRecipe) {
        postDisposableCommands(SearchMealsPageCommand.ShowDialogAboutPromotion(recipe))
    }

    override fun navigateToRecipeDetailsFragment(recipe: UiShortRecipe) {
        // The local args is not yet in scope in its own initializer, so args.searchMealsArgs here
        // reads the screen args field.
        val args = RecipeDetailsArgs.create(
            navigationContext = args.searchMealsArgs.navigationContext,
            recipe = recipe,
            isMealGroupContext = args.isAddOrEditGroupContext,
            browsingContext = true
        )
        postDisposableCommands(SearchMealsPageCommand.NavigateToRecipeDetailsFragment(args))
    }

    override fun navigateToRecipeDetailsWebViewFragment(recipe: UiShortRecipe) {
        // A recipe without blogLink posts nothing.
        recipe.blogLink?.let { url ->
            val args = RecipeDetailsWebViewArgs.create(
                navigationContext = args.searchMealsArgs.navigationContext,
                blogLink = url,
                isAddOrEditGroupContext = args.isAddOrEditGroupContext
            )
            postDisposableCommands(SearchMealsPageCommand.NavigateToRecipeDetailsWebViewFragment(args))
        }
    }

    override fun navigateToChooseSubscriptionFragment(plusPageIsVisible: Boolean) {
        postDisposableCommands(SearchMealsPageCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible))
    }

    override fun launchIntent(intent: Intent) {
        postDisposableCommands(SearchMealsPageCommand.LaunchIntent(intent))
    }

    override fun navigateToScanQrCodeFragment(args: BarcodeScannerArgs) {
        postDisposableCommands(SearchMealsPageCommand.NavigateToBarcodeScannerFragment(args))
    }

    override fun onAction(action: SearchMealsPageAction) {
        // Refresh swipes and barcode scanner results both re-send the current query, which runs it
        // through the length check and the debounce again.
        when (action) {
            is SearchMealsPageAction.OnScreenStarted -> onScreenStarted(action.args)
            is SearchMealsPageAction.OnRecipeOrFoodAddIconClicked -> onAddIconClicked(action.recipe, action.addRecipeContext)
            is SearchMealsPageAction.OnRecipeOrFoodItemClicked -> onRecipeItemClicked(action.recipe, args.searchMealsArgs.navigationContext, navigationHelper)
            is SearchMealsPageAction.OnRecipeOrFoodFavoriteIconClicked -> onRecipeOrFoodFavoriteIconClicked(action.recipe)
            SearchMealsPageAction.OnRefreshSwiped -> refreshSearchQuerySubject()
            is SearchMealsPageAction.OnSearchQueryChanged -> onSearchQueryChanged(action.searchQuery, action.lifecycleState)
            is SearchMealsPageAction.OnAdapterStateUpdated -> observeAdapterState(action.data)
            SearchMealsPageAction.OnWaterBannerClicked -> onWaterBannerClicked()
            is SearchMealsPageAction.OnPromotionDialogOptionClicked -> onPromotionDialogOptionClicked(action.url, intentFactory, args.searchMealsArgs.navigationContext)
            SearchMealsPageAction.OnBarcodeScannerFragmentResultReceived -> refreshSearchQuerySubject()
        }
    }

    private fun onScreenStarted(args: SearchMealsPageArgs) {
        this.args = args

        // firstCreate makes the initial hint title appear only on the first start. Later starts
        // just replace args and keep whatever message is showing.
        if (_uiState.value.firstCreate) {
            _uiState.value = _uiState.value.copy(
                errorMessage = args.typeOfSearch.titleRes.toStrRes(),
                firstCreate = false,
            )
        }
    }

    private fun refreshSearchQuerySubject() {
        // Re-emits the stored query and so bypasses the duplicate check in onSearchQueryChanged.
        // Before any query has been sent the subject is empty and nothing happens.
        searchQuerySubject.value?.let {
            searchQuerySubject.onNext(it)
        }
    }

    private fun onSearchQueryChanged(searchQuery: String, lifecycleState: Lifecycle.State) {
        // The query is lowercased before matching, so "Sparkling Water" shows the banner.
        if (searchQuery.lowercase().contains(WATER_BANNER_QUERY)) {
            _uiState.value = _uiState.value.copy(showWaterBanner = true)
        } else {
            _uiState.value = _uiState.value.copy(showWaterBanner = false)
        }

        // Check the number of characters when the state is not RESUMED (!= RESUMED) and the query is not empty
        if (lifecycleState != Lifecycle.State.RESUMED && searchQuery != "") {
            // Only the hint and flag are updated here, and the query is not stored in the subject.
            // The same text sent again once RESUMED therefore still differs from the stored value
            // and gets searched.
            checkTheRequiredNumberOfSearchQueryCharactersAndSetupErrorView(searchQuery.length)
        } else {
            // Do NOT send the same query into the search subject twice in a row
            if (searchQuerySubject.value != searchQuery) {
                // An empty query sent while resumed still reaches the filter, which rejects it and
                // shows the hint with isQueryEmpty set.
                searchQuerySubject.onNext(searchQuery)
            }
        }
    }

    private fun onAddIconClicked(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext?) {
        // In the group editor the recipe goes straight back to it; otherwise NavigationHelper
        // chooses which of the callbacks below to run.
        if (args.isAddOrEditGroupContext) {
            postDisposableCommands(SearchMealsPageCommand.PopupToAddOrEditGroup(MealToAddOrEdit.create(recipe)))
        } else {
            // In these callbacks, args is the lambda parameter naming the tracker or plan slot.
            // Each callback starts the matching request with that slot and this recipe.
            navigationHelper.onAddRecipeClicked(
                navigationContext = args.searchMealsArgs.navigationContext,
                addRecipeContext = addRecipeContext,
                recipe = recipe,
                addRecipeToMacroTracker = { args: NavigationContext.MacroTracker ->
                    createMacroTrackerItemRequest.refresh(args to recipe)
                },
                addRecipeToMealPlan = { args: NavigationContext.MealPlan ->
                    createMealRequest.refresh(args to recipe)
                },
                navigateToAddMealFragment = { addRecipeContext1 ->
                    navigateToAddMealFragment(recipe, addRecipeContext1)
                },
                showAddRecipeMenu = {
                    postDisposableCommands(SearchMealsPageCommand.ShowAddRecipeMenu(recipe))
                },
                navigateToChooseSubscriptionFragment = { plusPageIsVisible ->
                    navigateToChooseSubscriptionFragment(plusPageIsVisible)
                }
            )
        }
    }

    private fun navigateToAddMealFragment(recipe: UiShortRecipe, addRecipeContext: AddRecipeContext) {
        val args = AddMealArgs.create(recipe, addRecipeContext)
        postDisposableCommands(SearchMealsPageCommand.NavigateToAddMealFragment(args))
    }

    private fun onRecipeOrFoodFavoriteIconClicked(recipe: UiShortRecipe) {
        // Locked items open the promotion dialog whatever the user's plan.
        if (recipe.isLocked) {
            showDialogAboutPromotion(recipe)
        } else {
            // Only PLUS and PREMIUM may change favourites; any other plan goes to the subscription
            // screen with the plus page shown.
            val isSubscribed = listOf(UserSubscriptionPlan.PLUS, UserSubscriptionPlan.PREMIUM)
                .contains(userDataStorage.subscriptionPlan)

            if (isSubscribed) {
                // The item is marked in progress with its current favourite flag before the
                // command is posted. Later changes to these fields come from the statuses handled
                // in observeFavouriteRecipesChange.
                changeFavouriteStatus(recipeId = recipe.itemId, isFavourite = recipe.isFavourite, inProgress = true)
                if (recipe.isFavourite) {
                    postDisposableCommands(
                        SearchMealsPageCommand.RemoveRecipeFromFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                } else {
                    postDisposableCommands(
                        SearchMealsPageCommand.AddRecipeToFavourites(
                            SaveRecipeActivityViewModel.SaveRecipeArgs.create(recipe)
                        )
                    )
                }
            } else if (isSubscribed.not()) {
                postDisposableCommands(SearchMealsPageCommand.NavigateToChooseSubscriptionFragment(true))
            }
        }
    }

    /**
     * Rewrites the current PagingData so that only UiShortRecipe items with a matching itemId get
     * the new flags. Other items pass through unchanged, a null list stays null, and if the same
     * recipe appears several times every copy changes.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, inProgress: Boolean) {
        _uiState.value = _uiState.value.copy(
            items = _uiState.value.items?.map { data ->
                if (data.itemId == recipeId && data is UiShortRecipe) {
                    data.copy(
                        isFavourite = isFavourite,
                        favouriteStatusChangeInProgress = inProgress
                    )
                } else {
                    data
                }
            }
        )
    }

    /**
     * Returns whether the search may run. For example, "eg" (2) returns false, empties the list
     * and shows the hint, while "egg" (3) returns true. Passing only clears the flag; it leaves
     * isQueryEmpty as it was.
     */
    private fun checkTheRequiredNumberOfSearchQueryCharactersAndSetupErrorView(searchQueryLength: Int): Boolean {
        return if (searchQueryLength >= MINIMUM_CHARS) {
            errorViewIsVisible = false
            true
        } else {
            errorViewIsVisible = true
            _uiState.value = _uiState.value.copy(
                items = PagingData.empty(),
                progressViewIsVisible = false,
                errorMessage = args.typeOfSearch.titleRes.toStrRes(),
                isQueryEmpty = true
            )
            false
        }
    }

    private fun onWaterBannerClicked() {
        // The coroutine only starts the scroll request; the navigation command is posted right
        // away without waiting for it.
        viewModelScope.launch { macroTrackerHelper.scrollToWaterSection() }
        postDisposableCommands(SearchMealsPageCommand.NavigateToMacroTrackerWaterSection)
    }

    private fun observeFavouriteRecipesChange() {
        // On the favourites search, an added favourite changes the result set, so the query is
        // re-run; other search types patch the item in place. This reads args, so a status
        // arriving before the first OnScreenStarted throws.
        observe(recipeStatusPublisher.addRecipeToFavouritesStatus) { status ->
            when (args.typeOfSearch) {
                SearchMealsType.FAVORITES -> refreshSearchQuerySubject()
                else -> changeFavouriteStatus(
                    recipeId = status.recipeId, isFavourite = status.isFavourite, inProgress = status.inProgress
                )
            }
        }
        // Removals are patched in place for every search type.
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) { status ->
            changeFavouriteStatus(
                recipeId = status.recipeId, isFavourite = status.isFavourite, inProgress = status.inProgress
            )
        }
    }

    private fun observeCreateMealRequest(fetchState: FetchState<MealPlanUpdates>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, sendErrorToSupport = false)
                // Both commands are posted in one call, with the plan updates ahead of the pop
                // back to the meal plan.
                postDisposableCommands(
                    SearchMealsPageCommand.SaveMealPlanUpdates(fetchState.result),
                    SearchMealsPageCommand.PopUpToMealPlan
                )
            }
            is FetchState.Error -> {
                // sendErrorToSupport stays true until a later success sets it false.
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, sendErrorToSupport = true)
                postDisposableCommands(SearchMealsPageCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(fetchState.cause)))
            }
        }
    }

    private fun observeAdapterState(data: PagingDataAdapterData) {
        // PagingDataAdapterState turns the adapter data into one of these cases; any case not
        // listed here is ignored.
        when (val adapterState = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is PagingDataAdapterState.InitialSuccess -> {
                if (errorViewIsVisible.not()) {
                    // An empty result picks a message by type. For example, FOODS with zero items
                    // gives the food-not-found text and sets isQueryEmpty to false, while other
                    // types use the generic no-data text and leave isQueryEmpty alone. A non-empty
                    // result sets the message to null, which clears it.
                    val title = if (adapterState.itemCount == 0) {
                        when (args.typeOfSearch) {
                            SearchMealsType.FOODS -> {
                                _uiState.value = _uiState.value.copy(isQueryEmpty = false)
                                R.string.sorry_we_couldnt_find_food.toStrRes()
                            }
                            SearchMealsType.RECIPES -> {
                                _uiState.value = _uiState.value.copy(isQueryEmpty = false)
                                R.string.sorry_we_couldnt_find_recipe.toStrRes()
                            }
                            else -> R.string.oops_no_data.toStrRes()
                        }
                    } else {
                        null
                    }
                    // This copy reads _uiState.value again, so the isQueryEmpty change made in the
                    // branch above is kept.
                    _uiState.value = _uiState.value.copy(
                        progressViewIsVisible = false,
                        sendErrorToSupport = false,
                        errorMessage = title
                    )
                }
                // Posted on every initial success, even while the hint is shown.
                postDisposableCommands(SearchMealsPageCommand.ResetScrollPosition)
            }
            is PagingDataAdapterState.InitialError -> {
                // A failed first load shows its message both inline and in a snackbar.
                val errorMessage = ErrorMessageResolver.resolve(adapterState.cause)
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, sendErrorToSupport = true, errorMessage = errorMessage)
                postDisposableCommands(SearchMealsPageCommand.ShowErrorSnackbar(errorMessage))
            }
            is PagingDataAdapterState.AdditionalError -> {
                // A failed later page keeps the loaded items and only shows a snackbar.
                postDisposableCommands(
                    SearchMealsPageCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(adapterState.cause)
                    )
                )
            }
            else -> {
                // no-op
            }
        }
    }

    private fun setupSearchSubject() {
        // The filter runs before debounce, so a short query shows the hint at once and never
        // enters the debounce window. For "e", "eg", "egg" typed quickly, only "egg" passes, and
        // searchMeals refreshes 500 ms after the last passing query. debounce without a scheduler
        // emits on RxJava's computation scheduler, so refresh is called off the main thread.
        compositeDisposable += searchQuerySubject
            .filter { text -> checkTheRequiredNumberOfSearchQueryCharactersAndSetupErrorView(text.length) }
            .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribeBy { searchQuery -> searchMeals.refresh(searchQuery) }
    }

    private fun observeCreateMacroTrackerItemRequest(fetchState: FetchState<NetworkMacroTrackerResponse>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            }
            is FetchState.Success -> {
                // The helper is notified in a coroutine that is not awaited; the spinner is hidden
                // and PopUpToMacroTracker is posted right away.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(response = fetchState.result)
                }
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, sendErrorToSupport = false)
                postDisposableCommands(SearchMealsPageCommand.PopUpToMacroTracker)
            }
            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false, sendErrorToSupport = true)
                postDisposableCommands(SearchMealsPageCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(fetchState.cause)))
            }
        }
    }

    companion object {
        /**
         * Quiet time after the last passing query before a search starts.
         */
        private const val DEBOUNCE_INTERVAL = 500L // in milliseconds
        /**
         * Queries shorter than this are not searched and show the hint instead.
         */
        private const val MINIMUM_CHARS = 3 // the minimum required number of characters
        /**
         * Matched against the lowercased query, so it must stay lowercase to ever match.
         */
        private const val WATER_BANNER_QUERY = "water"
    }
}
