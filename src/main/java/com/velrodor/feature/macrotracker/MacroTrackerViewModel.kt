/*
 * Holds the state of a day's macro tracker screen, whose list mixes meal entries and water
 * entries. One zipped request loads the macro tracker and the water tracker for a date, and the
 * two responses are cached in macroTrackerData and waterTrackerData. Every change to either cache
 * goes through createDelegates, which rebuilds the whole item list into uiState. Delete requests,
 * helper flows and publisher flows also replace one cache or the other. User actions arrive
 * through onAction and mostly become one-shot navigation, dialog or snackbar commands. Each
 * request increments EspressoIdlingResource when it starts, and its observer decrements it on
 * success or error.
 */
package com.velrodor.feature.macrotracker

import androidx.lifecycle.viewModelScope
import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerData
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerData
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerResponse
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.datasource.preferences.BubbleTutorialStorage
import com.velrodor.base.datasource.preferences.MyMacrosStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MyMacrosRepository
import com.velrodor.base.datasource.repository.WaterTrackerRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.extension.toStandardFormat
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerBaseMeal
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.macrotracker.mealheader.UiMacroTrackerMealHeader
import com.velrodor.base.ui.delegates.macrotracker.water.UiMacroTrackerWater
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction
import com.velrodor.feature.macrotracker.interaction.MacroTrackerCommand
import com.velrodor.feature.macrotracker.model.MacroTrackerUiState
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import com.velrodor.feature.move_or_copy_meal.model.MealToMoveOrCopy
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.tutorial.BubbleTutorial
import com.velrodor.feature.userdata.UserSubscriptionPlan
import com.velrodor.feature.water.WaterTrackerPublisher
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import com.velrodor.feature.whats_new.model.WhatsNewType

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.joda.time.DateTime

/**
 * The two repositories are not stored as properties: they are used only inside the request sources
 * built below. The other dependencies are kept for the handlers and collectors.
 */
class MacroTrackerViewModel(
    macroTrackerRepository: MacroTrackerRepository,
    waterTrackerRepository: WaterTrackerRepository,
    private val userDataStorage: UserDataStorage,
    private val macroTrackerDelegateManager: MacroTrackerDelegateManager,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val recipeStatusPublisher: SaveRecipeStatusPublisher,
    private val myMacrosRepository: MyMacrosRepository,
    private val myMacrosStorage: MyMacrosStorage,
    private val bubbleTutorialStorage: BubbleTutorialStorage,
    private val waterTrackerPublisher: WaterTrackerPublisher,
    private val appStorage: AppStorage,
    private val preloadHelper: PreloadHelper,
) : InteractionViewModel<MacroTrackerCommand, MacroTrackerAction>() {

    /**
     * Starts on the day held by macroTrackerHelper, so the screen opens on the shared selected
     * day. onDayChanged writes any change back to the helper.
     */
    private val _uiState = MutableStateFlow(MacroTrackerUiState(macroTrackerHelper.selectedDay))
    val uiState = _uiState.asStateFlow()

    /**
     * These are the last responses received, and both stay null until a load or an update arrives.
     * They are cached separately because macro and water updates come from different sources,
     * while createDelegates always needs both.
     */
    private var macroTrackerData: NetworkMacroTrackerData? = null
    private var waterTrackerData: NetworkWaterTrackerData? = null

    /**
     * The order is the tutorial order: resolveBubble shows only the first bubble that storage
     * still wants shown. So at most one bubble is posted per call.
     */
    private val availableBubbles = listOf(
        BubbleTutorial.TRACK_MACROS_MACRO_TRACKER,
        BubbleTutorial.ADD_RECIPES_OR_FOODS_MACRO_TRACKER,
        BubbleTutorial.MOVE,
        BubbleTutorial.DELETE,
        BubbleTutorial.FAVORITES,
    )

    /**
     * The observer is attached as the property is initialized, which happens before the init block
     * calls refresh, so the first result is not missed. Only the DateTime half of the argument is
     * read here.
     */
    private val showMacroTrackerRequest =
        sources.singleWithArg { dateTimePair: Pair<Int?, DateTime?> ->
            EspressoIdlingResource.increment()

            // A non-null DateTime overrides the selected day. For example, refresh(null to
            // someDay) loads someDay in yyyy-MM-dd form even if uiState shows another day.
            val date = dateTimePair.second?.toString("yyyy-MM-dd") ?: uiState.value.selectedDay
                .toString("yyyy-MM-dd")

            // Both calls use the same date and are zipped, so the list is only rebuilt once both
            // responses are in. If either call fails, the pair reaches observeShowRecipe as an
            // Error.
            macroTrackerRepository.showMacroTracker(
                date,
                userDataStorage.planType
            ).zipWith(waterTrackerRepository.getWaterTracker(date)) { macroTracker, waterTrackerResponse ->
                macroTracker to waterTrackerResponse
            }
        }.also { observe(it, ::observeShowRecipe) }

    /**
     * No observer is attached to this request. Its only effect is the doOnSuccess write into
     * myMacrosStorage, and init refreshes it once.
     */
    private val myMacrosRequest = sources.single {
        myMacrosRepository
            .getMyMacros()
            .doOnSuccess {
                myMacrosStorage.save(it)
            }
    }

    /**
     * The selected day is sent with the entry id. The response is a full water tracker response,
     * so it goes to the same observer as a water load and replaces waterTrackerData.
     */
    private val deleteWaterTrackerEntryRequest = sources.singleWithArg { entryId: Long ->
        EspressoIdlingResource.increment()

        waterTrackerRepository.deleteWaterTrackerEntry(
            entryId,
            uiState.value.selectedDay.toString("yyyy-MM-dd")
        )
    }.also { observe(it, ::observeGetWaterTrackerRequest) }

    /**
     * Its response replaces the whole of macroTrackerData. The water cache is left as it was.
     */
    private val deleteMacroTrackerItemRequest = sources.singleWithArg { itemId: Long ->
        EspressoIdlingResource.increment()

        macroTrackerRepository.deleteMacroTrackerItem(itemId)
    }.also { observe(it, ::observeDeleteMacroTrackerItem) }

    /**
     * Runs after the request properties above, so their observers are already attached. The
     * collectors are launched in viewModelScope and end when the ViewModel is cleared.
     */
    init {
        refreshRequests()
        myMacrosRequest.refresh()
        observeMacroTrackerChanges()
        observeFavouritesChanges()
        observeWaterTrackerChanges()
        observeMacroTrackerScroll()
        observeMacroTrackerRefresh()
        observeShowNotificationDialog()
    }

    /**
     * The delete button only asks for confirmation. The item is actually deleted when
     * DeleteMealConfirmed comes back.
     */
    override fun onAction(action: MacroTrackerAction) { when (action) {
        is MacroTrackerAction.OnDayChanged -> onDayChanged(action.day)
        is MacroTrackerAction.OnAddMealButtonClicked -> onAddMealButtonClicked(action.item)
        is MacroTrackerAction.OnDeleteButtonClicked -> postDisposableCommands(MacroTrackerCommand.ShowDialogConfirmingDeleteMeal(action.item))
        is MacroTrackerAction.OnFavouriteButtonClicked -> onFavouriteButtonClicked(action.item)
        is MacroTrackerAction.OnMealItemClicked -> onItemClicked(action.item)
        is MacroTrackerAction.OnMoveOrCopyMealButtonClicked -> onMoveOrCopyMealButtonClicked(action.item)
        // Reloads the day currently selected in uiState.
        MacroTrackerAction.OnRefreshSwiped -> refreshRequests()
        is MacroTrackerAction.DeleteMealConfirmed -> onDeleteMealConfirmed(action.item)
        is MacroTrackerAction.OnBubbleDismissed -> resolveBubble(action.bubble)
        is MacroTrackerAction.OnMoveOrCopyGroupClicked -> onMoveOrCopyGroupClicked(action.item)
        is MacroTrackerAction.OnSaveToMyGroupsClicked -> onSaveToMyGroupsClicked(action.item)
        is MacroTrackerAction.OnAddWaterClicked -> onAddWaterClicked()
        is MacroTrackerAction.OnDeleteWaterClicked -> deleteWaterTrackerEntryRequest.refresh(action.item.itemId)
        is MacroTrackerAction.OnWaterEntryClicked -> onWaterEntryClicked(action.item)
        MacroTrackerAction.OnWaterSettingsClicked -> onWaterSettingsClicked()
        // Runs the one-time screen checks each time the screen reports it has started.
        MacroTrackerAction.OnScreenStarted -> openWhatsNew()
    } }

    /**
     * null to null makes the request fall back to uiState.selectedDay.
     */
    private fun refreshRequests() = showMacroTrackerRequest.refresh(null to null)

    /**
     * Does nothing until a water response has been cached. Any exception thrown while building the
     * args is logged to Bugfender instead of being thrown out of onAction.
     */
    private fun onWaterSettingsClicked() {
        waterTrackerData?.let { data ->
            try {
                val date = uiState.value.selectedDay.toString("yyyy-MM-dd")
                val args = WaterSettingsArgs.create(data, date)

                postDisposableCommands(MacroTrackerCommand.NavigateToWaterSettingsFragment(args))
            } catch (e: Exception) {
                Bugfender.f(javaClass.simpleName, e.stackTraceToString())
            }
        }
    }

    /**
     * Like onWaterSettingsClicked, this is a no-op until water data exists, and it only logs on
     * failure.
     */
    private fun onWaterEntryClicked(item: UiMacroTrackerWater) {
        waterTrackerData?.let { data ->
            try {
                val ctx = AddWaterArgs.EditWaterContext.create(uiState.value.selectedDay, item, data)
                postDisposableCommands(MacroTrackerCommand.NavigateToAddWaterFragment(ctx))
            } catch (e: Exception) {
                Bugfender.f(javaClass.simpleName, e.stackTraceToString())
            }
        }
    }

    /**
     * After the rebuild, positionToScroll is set on the state object just emitted, in place and
     * without emitting a copy. With 12 items it becomes 12.
     */
    private fun onWaterTrackerChanged(data: NetworkWaterTrackerData) {
        waterTrackerData = data
        createDelegates()

        _uiState.value.positionToScroll = _uiState.value.items?.size
    }

    /**
     * Same guard and logging as the edit path, but it builds an add context instead.
     */
    private fun onAddWaterClicked() {
        waterTrackerData?.let { data ->
            try {
                val ctx = AddWaterArgs.AddWaterContext.create(uiState.value.selectedDay, data)
                postDisposableCommands(MacroTrackerCommand.NavigateToAddWaterFragment(ctx))
            } catch (e: Exception) {
                Bugfender.f(javaClass.simpleName, e.stackTraceToString())
            }
        }
    }

    /**
     * Plus or premium accounts only; everyone else goes to subscription selection. The group is
     * built from all meals of the header's meal type currently in the list.
     */
    private fun onSaveToMyGroupsClicked(item: UiMacroTrackerMealHeader) {
        if (!userDataStorage.hasPlusOrPremiumAccount) postDisposableCommands(
            MacroTrackerCommand.NavigateToChooseSubscriptionFragment(
                true
            )
        )
        else {
            val meals = getMealsForSelectedMealType(item.mealType).map { MealToAddOrEdit.create(it) }
            val analyticsContext = getNavigationContext(item.macroTrackerId, item.mealType)
            val args = AddOrEditGroupArgs(meals, analyticsContext, null)
            postDisposableCommands(
                MacroTrackerCommand.NavigateToAddOrEditGroupFragment(
                    args
                )
            )
        }
    }

    /**
     * Nothing is posted when that meal type has no meals in the list.
     */
    private fun onMoveOrCopyGroupClicked(item: UiMacroTrackerMealHeader) {
        val meals = getMealsForSelectedMealType(item.mealType)
        if (meals.isNotEmpty()) {
            val navigationContext = getNavigationContext(item.macroTrackerId, item.mealType)
            val mealsToMoveOrCopy = meals.map { MealToMoveOrCopy.create(it) }
            val args = MoveOrCopyMealArgs(navigationContext, mealsToMoveOrCopy)
            postDisposableCommands(MacroTrackerCommand.NavigateToMoveOrCopyMealFragment(args))
        }
    }

    /**
     * Ignores headers, water rows and any other item kinds. It gives an empty list when items is
     * null.
     */
    private fun getMealsForSelectedMealType(mealType: MealType) =
        _uiState.value.items?.filterIsInstance<UiMacroTrackerMeal>()?.filter { it.mealType == mealType }
            ?: emptyList()

    /**
     * Always uses the selected day, not a date taken from the item.
     */
    private fun getNavigationContext(macroTrackerId: Long, mealType: MealType) =
        NavigationContext.MacroTracker(macroTrackerId, _uiState.value.selectedDay.toStandardFormat(), mealType)

    /**
     * Marks the dismissed bubble as shown, then shows the next pending one. After a load it is
     * called with null, which only shows the first pending bubble. For example, once TRACK_MACROS
     * is stored as shown, dismissing it leads to ADD_RECIPES_OR_FOODS.
     */
    private fun resolveBubble(dismissedBubble: BubbleTutorial?) {
        dismissedBubble?.let { bubble ->
            bubbleTutorialStorage.bubbleHasBeenShowed(bubble)
        }

        Bugfender.i(
            javaClass.simpleName,
            "dismissedBubble: $dismissedBubble",
        )

        availableBubbles.firstOrNull(bubbleTutorialStorage::whetherToShowBubble)?.let(::showBubble)
    }

    /**
     * Only the five listed bubbles map to commands. Any other value gives null and nothing is
     * posted.
     */
    private fun showBubble(bubble: BubbleTutorial) {
        Bugfender.i(
            javaClass.simpleName,
            "showBubble: $bubble",
        )

        when (bubble) {
            BubbleTutorial.TRACK_MACROS_MACRO_TRACKER -> MacroTrackerCommand.ShowTrackMacrosBubble
            BubbleTutorial.ADD_RECIPES_OR_FOODS_MACRO_TRACKER -> MacroTrackerCommand.ShowAddRecipesOrFoodsBubble
            BubbleTutorial.MOVE -> MacroTrackerCommand.ShowMoveBubble
            BubbleTutorial.DELETE -> MacroTrackerCommand.ShowDeleteBubble
            BubbleTutorial.FAVORITES -> MacroTrackerCommand.ShowFavoritesBubble
            else -> null
        }?.let {
            postDisposableCommands(it)
        }
    }

    /**
     * Looks up the moved meal by item id and scrolls to one row above it, so index 5 gives
     * position 4. If the id is null or not found, positionToScroll is untouched. The idling
     * decrement runs either way.
     */
    private fun itemHasBeenMoved(macroTrackerItemId: Long?) {
        _uiState.value.items?.filterIsInstance<UiMacroTrackerMeal>()?.firstOrNull { it.itemId == macroTrackerItemId }?.let { item ->
            _uiState.value.items?.indexOf(item)?.let { position ->
                if (position != -1) _uiState.value.positionToScroll = position - 1
            }
        }
        EspressoIdlingResource.decrement()
    }

    /**
     * FREE users are sent to subscription selection. Other users get the item marked in progress
     * with its current favourite value, and then the add or remove command matching that value.
     * The final state comes back through recipeStatusPublisher.
     */
    private fun onFavouriteButtonClicked(item: UiMacroTrackerMeal) {
        if (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
            changeFavouriteStatus(item.recipeId, item.isFavourite, true)

            if (item.isFavourite) postDisposableCommands(
                MacroTrackerCommand.RemoveRecipeFromFavourites(
                    SaveRecipeActivityViewModel.SaveRecipeArgs.create(item)
                )
            )
            else postDisposableCommands(
                MacroTrackerCommand.AddRecipeToFavourites(
                    SaveRecipeActivityViewModel.SaveRecipeArgs.create(item)
                )
            )
        } else postDisposableCommands(
            MacroTrackerCommand.NavigateToChooseSubscriptionFragment(
                true
            )
        )
    }

    /**
     * Updates every meal with that recipeId, because the same recipe can appear in several
     * entries. A new list is emitted through copy, so observers see the change.
     */
    private fun changeFavouriteStatus(recipeId: Long, isFavourite: Boolean, inProgress: Boolean) {
        _uiState.value = _uiState.value.copy(
            items = _uiState.value.items?.map { item ->
                if (item is UiMacroTrackerMeal && item.recipeId == recipeId) item.copy(
                    isFavourite = isFavourite, favouriteStatusChangeInProgress = inProgress
                )
                else item
            })
    }

    /**
     * The recipe chooser gets the selected day and the meal type of the clicked slot.
     */
    private fun onAddMealButtonClicked(item: MacroTrackerBaseMeal) {
        val selectedDay = _uiState.value.selectedDay.toStandardFormat()
        val navigationContext = getNavigationContext(item.macroTrackerId, item.mealType)
        postDisposableCommands(
            MacroTrackerCommand.NavigateToChooseRecipeFragment(
                ChooseRecipeArgs.create(
                    navigationContext, selectedDay, item.mealType
                )
            )
        )
    }

    /**
     * Unlike getNavigationContext, this uses the item's own date rather than the selected day.
     */
    private fun onItemClicked(item: UiMacroTrackerMeal) {
        val ctx = NavigationContext.MacroTracker(item.macroTrackerId, item.date, item.mealType)

        val args = MacroTrackerItemDetailsArgs.create(ctx, item, item.mealType)

        postDisposableCommands(MacroTrackerCommand.NavigateToMealDetailsArgs(args))
    }

    /**
     * Rebuilds the full list from both caches, either of which may still be null. It clears any
     * error message and hides progress, so a successful update also dismisses an earlier failure.
     */
    private fun createDelegates() {
        _uiState.value = _uiState.value.copy(
            items = macroTrackerDelegateManager.createDelegates(
                macroTrackerData = macroTrackerData,
                waterTrackerData = waterTrackerData,
            ), errorMessage = null, progressViewIsVisible = false
        )
    }

    private fun onMoveOrCopyMealButtonClicked(item: UiMacroTrackerMeal) {
        postDisposableCommands(
            MacroTrackerCommand.NavigateToMoveOrCopyMealFragment(
                MoveOrCopyMealArgs(
                    getNavigationContext(item.macroTrackerId, item.mealType),
                    listOf(MealToMoveOrCopy.create(item))
                )
            )
        )
    }

    /**
     * The id goes to deleteMacroTrackerItemRequest, whose result is handled by
     * observeDeleteMacroTrackerItem.
     */
    private fun onDeleteMealConfirmed(item: UiMacroTrackerMeal) {
        deleteMacroTrackerItemRequest.refresh(item.itemId)
    }

    /**
     * Re-selecting the same day is ignored. Otherwise the helper is updated so other screens share
     * the day, the list scrolls to the top, and the new day is loaded.
     */
    private fun onDayChanged(day: DateTime) {
        if (uiState.value.selectedDay != day) {
            _uiState.value = _uiState.value.copy(selectedDay = day)
            macroTrackerHelper.selectedDay = day
            postDisposableCommands(MacroTrackerCommand.ScrollToTop)
            refreshRequests()
        }
    }

    private fun observeShowRecipe(
        result: FetchState<Pair<NetworkMacroTrackerResponse, NetworkWaterTrackerResponse>>,
    ) {
        // Progress only shows the spinner. The cached data and the current list stay visible until
        // Success or Error.
        when (result) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(progressViewIsVisible = true)

            is FetchState.Success -> {
                // The two caches are replaced together, because the zip delivers both responses in
                // one result.
                macroTrackerData = result.result.first.data
                waterTrackerData = result.result.second.data

                createDelegates()
                EspressoIdlingResource.decrement()

                // Bubbles are checked only after a successful load, and after delayed(500).
                delayed(500) {
                    resolveBubble(null)
                }

                // Each preload runs in its own coroutine. viewModelScope uses a SupervisorJob, so
                // a failure in one does not cancel the other.
                viewModelScope.launch { preloadHelper.preloadMealPlan() }
                viewModelScope.launch { preloadHelper.preloadGroceryList() }
            }

            is FetchState.Error -> {
                // In every branch the error text and progress state go into uiState. The support
                // button is shown unless the 422 branch below turns it off.
                val message = ErrorMessageResolver.resolve(result.cause)
                _uiState.value = _uiState.value.copy(errorMessage = message, progressViewIsVisible = false, shouldShowSupportButton = true)

                // Non-network causes fail the cast and fall through to the plain snackbar branch.
                // A 426 opens What's New for calculating macros and shows no snackbar.
                if ((result.cause as? NetworkException)?.code == 426) {
                    postDisposableCommands(
                        MacroTrackerCommand.NavigateToWhatsNewFragment(
                            WhatsNewArgs(whatsNewType = WhatsNewType.CALCULATE_MY_MACROS)
                        )
                    )
                } else if ((result.cause as? NetworkException)?.code == 422) {
                    // Overrides the shouldShowSupportButton = true set above, so this code shows no
                    // support button with the error.
                    _uiState.value = _uiState.value.copy(errorMessage = message, progressViewIsVisible = false, shouldShowSupportButton = false)
                    postDisposableCommands(MacroTrackerCommand.ShowSnackbar(message))
                } else postDisposableCommands(MacroTrackerCommand.ShowSnackbar(message))

                EspressoIdlingResource.decrement()
            }
        }
    }

    /**
     * Handles both water loads and water deletions. Success replaces only the water cache.
     */
    private fun observeGetWaterTrackerRequest(result: FetchState<NetworkWaterTrackerResponse>) {
        when (result) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(progressViewIsVisible = true)

            is FetchState.Success -> {
                waterTrackerData = result.result.data

                createDelegates()
                EspressoIdlingResource.decrement()
            }

            is FetchState.Error -> {
                val message = ErrorMessageResolver.resolve(result.cause)
                _uiState.value = _uiState.value.copy(errorMessage = message, progressViewIsVisible = false, shouldShowSupportButton = true)
                postDisposableCommands(MacroTrackerCommand.ShowSnackbar(message))
                EspressoIdlingResource.decrement()
            }
        }
    }

    /**
     * On error the existing list and errorMessage stay as they are. Only the spinner is hidden and
     * a snackbar is shown.
     */
    private fun observeDeleteMacroTrackerItem(
        result: FetchState<NetworkMacroTrackerResponse>,
    ) {
        when (result) {
            is FetchState.Progress -> _uiState.value = _uiState.value.copy(progressViewIsVisible = true)

            is FetchState.Success -> {
                macroTrackerData = result.result.data
                createDelegates()
                EspressoIdlingResource.decrement()
            }

            is FetchState.Error -> {
                _uiState.value = _uiState.value.copy(progressViewIsVisible = false)
                postDisposableCommands(MacroTrackerCommand.ShowSnackbar(ErrorMessageResolver.resolve(result.cause)))
                EspressoIdlingResource.decrement()
            }
        }
    }

    /**
     * The helper emits data paired with a meal id. The list is rebuilt first, so itemHasBeenMoved
     * searches the new items.
     */
    private fun observeMacroTrackerChanges() {
        viewModelScope.launch {
            macroTrackerHelper.macroTrackerData.collect { (data, mealId) ->
                macroTrackerData = data
                createDelegates()
                itemHasBeenMoved(mealId)
            }
        }
    }

    /**
     * Scrolls to the last index, so 12 items give 11 and an empty list gives -1. Nothing happens
     * when items is null.
     */
    private fun observeMacroTrackerScroll() {
        viewModelScope.launch {
            macroTrackerHelper.macroTrackerScroll.collect {
                _uiState.value.items?.let { _uiState.value.positionToScroll = it.size - 1 }
            }
        }
    }

    /**
     * Passes the helper's day explicitly, so the reload follows the helper even if it differs from
     * uiState.
     */
    private fun observeMacroTrackerRefresh() {
        viewModelScope.launch {
            macroTrackerHelper.macroTrackerRefresh.collect {
                showMacroTrackerRequest.refresh(null to macroTrackerHelper.selectedDay)
            }
        }
    }

    /**
     * Add and remove statuses both go to changeFavouriteStatus, which applies the final favourite
     * value and clears or sets the in-progress flag.
     */
    private fun observeFavouritesChanges() {
        observe(
            recipeStatusPublisher.addRecipeToFavouritesStatus
        ) { status ->
            changeFavouriteStatus(status.recipeId, status.isFavourite, status.inProgress)
        }
        observe(recipeStatusPublisher.removeRecipeFromFavouritesStatus) { status ->
            changeFavouriteStatus(status.recipeId, status.isFavourite, status.inProgress)
        }
    }

    /**
     * A water change from elsewhere replaces only the water cache and then scrolls to the end of
     * the list.
     */
    private fun observeWaterTrackerChanges() {
        viewModelScope.launch {
            waterTrackerPublisher.waterTrackerChanged.collect { onWaterTrackerChanged(it) }
        }
    }

    /**
     * The two checks are independent, so both commands can be posted in one call.
     */
    private fun openWhatsNew() {
        if (appStorage.shouldShowWhatsNewFragment()) {
            postDisposableCommands(
                MacroTrackerCommand.NavigateToWhatsNewOneTime(
                    WhatsNewArgs(whatsNewType = WhatsNewType.MACRO_TRACKER)
                )
            )
        }

        if (appStorage.shouldShowNotificationPermissionScreen()) {
            postDisposableCommands(MacroTrackerCommand.NavigateToNotificationPermissionsFragment)
        }
    }

    /**
     * Only true values post the dialog. It carries today's date in standard format, not the
     * selected day.
     */
    private fun observeShowNotificationDialog() {
        viewModelScope.launch {
            macroTrackerHelper.macroTrackerShowNotificationDialog.collect { show ->
                if (show) {
                    val today = DateTime.now().toStandardFormat()
                    postDisposableCommands(MacroTrackerCommand.ShowNotificationDialog(today))
                }
            }
        }
    }
}
