/*
 * Drives a screen that copies or moves a set of meals to another date, either in the macro tracker
 * or in the meal plan, depending on the navigation context in the saved-state arguments. The
 * meals, their summed nutrients, the target date and the allowed date range are exposed as state
 * flows, and user input arrives through onAction. Choosing copy or move fetches the allowed dates.
 * The toolbar click sends the copy or move request for the current meals and date. Each request's
 * fetch state goes to an observer that toggles progress, shows errors, or posts save and
 * navigate-up commands.
 */
package com.velrodor.feature.move_or_copy_meal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.availabledates.NetworkAvailableDate
import com.velrodor.base.datasource.model.availabledates.NetworkAvailableDatesData
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerData
import com.velrodor.base.datasource.model.mealplan.NetworkCopyMoveMeals
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlanAvailableDatesBody
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.meal.UiMeal
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.view.nutrientgroup.model.Nutrients
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.move_or_copy_meal.interaction.MoveOrCopyMealAction
import com.velrodor.feature.move_or_copy_meal.interaction.MoveOrCopyMealCommand
import com.velrodor.feature.move_or_copy_meal.model.CopyMoveAction
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.LocalDate

class MoveOrCopyMealViewModel(
    savedStateHandle: SavedStateHandle,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val macroTrackerHelper: MacroTrackerHelper,
) : InteractionViewModel<MoveOrCopyMealCommand, MoveOrCopyMealAction>() {

    // MacroTracker requests
    private val copyMacroTrackerItemRequest: InputFetchStateLiveData<NetworkMacroTrackerData, NetworkCopyMoveMeals> =
        sources.singleWithArg { body: NetworkCopyMoveMeals ->
            EspressoIdlingResource.increment()
            // Each macro tracker request raises the Espresso idling counter when it starts. The
            // matching observer lowers it again on success or on error, so every refresh must end
            // in one of those states for tests to go idle.
            macroTrackerRepository.copyMacroTrackerItems(body).map { it.data }
        }
    private val moveMacroTrackerItemsRequest: InputFetchStateLiveData<NetworkMacroTrackerData, NetworkCopyMoveMeals> =
        sources.singleWithArg { body: NetworkCopyMoveMeals ->
            EspressoIdlingResource.increment()
            macroTrackerRepository.moveMacroTrackerItems(body).map { it.data }
        }
    private val macroTrackerAvailableDatesRequest: NoInputFetchStateLiveData<NetworkAvailableDatesData> =
        sources.single {
            EspressoIdlingResource.increment()
            // The action name is read each time the request is refreshed, not when it is built, so
            // it follows the latest choice made in onSelectedActionChanged. For example, COPY is
            // sent as "copy".
            macroTrackerRepository.availableDatesMacroTracker(_copyOrMoveAction.name.lowercase())
        }

    // MealPlan requests
    private val copyMealPlanItemRequest: InputFetchStateLiveData<NetworkMealPlan, Pair<NetworkCopyMoveMeals, String>> =
        sources.singleWithArg { args: Pair<NetworkCopyMoveMeals, String> ->
            mealPlanRepository.copyMealPlanItem(args.first, args.second)
        }
    /**
     * The meal plan copy and move requests get the selected date twice: inside the body and as the
     * Pair's second element. Unlike the macro tracker requests, they leave the idling counter
     * alone, and observeMoveMealPlanItemRequest does not decrement it either.
     */
    private val moveMealPlanItemsRequest: InputFetchStateLiveData<NetworkMealPlan, Pair<NetworkCopyMoveMeals, String>> =
        sources.singleWithArg { args: Pair<NetworkCopyMoveMeals, String> ->
            mealPlanRepository.moveMealPlanItem(args.first, args.second)
        }
    private val availableDatesMealPlanRequest: InputFetchStateLiveData<NetworkAvailableDatesData, NetworkMealPlanAvailableDatesBody> =
        sources.singleWithArg { body: NetworkMealPlanAvailableDatesBody ->
            EspressoIdlingResource.increment()
            // The counter raised here is lowered in observeAvailableDatesRequest, which this
            // request shares with the macro tracker available-dates request.
            mealPlanRepository.getAvailableDates(body)
        }

    /**
     * Every initializer below reads args. Kotlin runs property initializers in declaration order,
     * so this property must stay above them.
     */
    private val args: MoveOrCopyMealArgs = MoveOrCopyMealFragmentArgs
        .fromSavedStateHandle(savedStateHandle).moveOrCopyMealArgs

    private val _selectedDate: MutableStateFlow<String> = MutableStateFlow(
        when (val navigationContext = args.navigationContext) {
            is NavigationContext.MacroTracker -> navigationContext.day
            is NavigationContext.MealPlan -> navigationContext.day
            // The Recipes context carries no day, so the date starts empty. In that context the
            // toolbar click sends nothing.
            NavigationContext.Recipes -> ""
        }
    )
    val selectedDate: StateFlow<String> = _selectedDate.asStateFlow()

    private val _nutrients: MutableStateFlow<Nutrients> = MutableStateFlow(Nutrients.empty())
    val nutrients = _nutrients.asStateFlow()

    /**
     * Built from args. Each meal keeps its itemId, which later serves as the key for removal and
     * fills the id lists of the requests.
     */
    private val _meals: MutableStateFlow<List<UiMeal>> = MutableStateFlow(createMeals())
    val meals: StateFlow<List<UiMeal>> = _meals.asStateFlow()

    private val _availableDays: MutableStateFlow<Pair<AvailableDates, AvailableDates>?> =
        MutableStateFlow(
            null
        )
    val availableDays = _availableDays.asStateFlow()

    /**
     * Evaluated once from the initial meal list. Removing meals later does not recompute it.
     */
    private val _isLeftover: MutableStateFlow<Boolean> = MutableStateFlow(checkIfLeftoverIsPresent())
    val isLeftover = _isLeftover.asStateFlow()

    /**
     * Stays MOVE until the user picks an action. The macro tracker available-dates request reads
     * it when refreshed.
     */
    private var _copyOrMoveAction = CopyMoveAction.MOVE

    private var _initialDate: String

    /**
     * Sums calories, net carbs, fat and protein over the current list. For example, meals of 300
     * and 200 calories give 500. An empty list leaves Nutrients.empty().
     */
    private fun calculateNutrients() {
        var nutrients = Nutrients.empty()
        meals.value.forEach {
            nutrients = nutrients.copy(
                calories = nutrients.calories + it.calories,
                netCarbs = nutrients.netCarbs + it.netCarbs,
                fat = nutrients.fat + it.fat,
                protein = nutrients.protein + it.protein
            )
        }
        _nutrients.value = nutrients
    }

    private fun createMeals(): List<UiMeal> =
        args.mealsToMoveOrCopy.map {
            UiMeal(
                itemId = it.itemId,
                name = it.title,
                servingSize = it.servingSize,
                imageUrl = it.image,
                calories = it.calories,
                netCarbs = it.netCarbs,
                fat = it.fat,
                protein = it.protein,
                isLeftover = it.isLeftover,
                source = it.source,
                editable = it.editable,
                "",
                null,
                false,
                variantId = it.variantId,
                blurHash = it.blurHash
            )
        }

    override fun onAction(action: MoveOrCopyMealAction) {
        when (action) {
            is MoveOrCopyMealAction.OnRightToolbarIconClicked -> onRightToolbarIconClicked(action.mealType)
            is MoveOrCopyMealAction.OnClearIconClicked -> onClearIconClicked(action.item)
            is MoveOrCopyMealAction.OnSelectedDateChanged -> {
                // Formatted as yyyy-MM-dd, the same form as the day strings taken from the
                // navigation context. The success handler at 231 compares against this value.
                _selectedDate.value= action.selectedDate.toString(
                    "yyyy-MM-dd"
                )
            }
            is MoveOrCopyMealAction.OnSelectedActionChanged -> { onSelectedActionChanged(action.action) }
        }
    }

    private fun onSelectedActionChanged(action: String) {
        // Matching ignores case, so "Copy" gives COPY. "move", and any unknown string, gives MOVE.
        _copyOrMoveAction = when (action.lowercase()) {
            "COPY".lowercase() -> CopyMoveAction.COPY
            "MOVE".lowercase() -> CopyMoveAction.MOVE
            else -> CopyMoveAction.MOVE
        }
        // Only the macro tracker context uses its own endpoint. Both MealPlan and Recipes fall
        // into the meal plan request. Its body carries the caller's lowercased string, not the
        // mapped enum, together with the ids of the meals still in the list.
        if (args.navigationContext is NavigationContext.MacroTracker) {
            macroTrackerAvailableDatesRequest.refresh()
        } else {
            availableDatesMealPlanRequest.refresh(
                NetworkMealPlanAvailableDatesBody(
                    action = action.lowercase(), mealPlanItemsIds = meals.value.map { it.itemId }
                )
            )
        }
    }

    private fun onClearIconClicked(item: UiMeal) {
        // When the last remaining meal is removed, NavigateUp is posted but the method goes on.
        // The list becomes empty and the nutrients drop to Nutrients.empty().
        if (meals.value.size <= 1) {
            postDisposableCommands(MoveOrCopyMealCommand.NavigateUp)
        }

        // Every meal sharing the cleared item's id is removed, not only the first.
        _meals.value = meals.value.filter {
            it.itemId != item.itemId
        }

        calculateNutrients()
    }

    private fun onRightToolbarIconClicked(mealType: String) {

        // Only one id list is filled. `mealPlanItemsIds` is used for a meal plan and
        // `macroTrackerItemsIds` for the macro tracker, and the other is sent empty.
        val copyMoveMeals = NetworkCopyMoveMeals(
            date = _selectedDate.value,
            mealPlanItemsIds = if (args.navigationContext is NavigationContext.MealPlan) {
                meals.value.map { it.itemId }
            } else {
                emptyList()
            },
            macroTrackerItemsIds = if (args.navigationContext is NavigationContext.MacroTracker) {
                meals.value.map { it.itemId }
            } else {
                emptyList()
            },
            mealPlanType = planTypeStorage.selectedPlanType.queryParameter,
            mealType = mealType.lowercase()
        )

        // The request is picked by context and then by action. Recipes sends nothing, so no
        // progress or navigation follows the click.
        when (val navigationContext = args.navigationContext) {
            is NavigationContext.MacroTracker -> {
                if (_copyOrMoveAction == CopyMoveAction.COPY) {
                    copyMacroTrackerItemRequest.refresh(copyMoveMeals)
                } else {
                    moveMacroTrackerItemsRequest.refresh(copyMoveMeals)
                }
            }
            is NavigationContext.MealPlan -> {
                if (_copyOrMoveAction == CopyMoveAction.COPY) {
                    copyMealPlanItemRequest.refresh(copyMoveMeals to _selectedDate.value)
                } else {
                    moveMealPlanItemsRequest.refresh(copyMoveMeals to _selectedDate.value)
                }
            }
            NavigationContext.Recipes -> {}
        }
    }

    /**
     * Shared by the macro tracker copy and move requests, because their results are handled the
     * same way.
     */
    private fun observeMoveMacroTrackerItemRequest(state: FetchState<NetworkMacroTrackerData>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(MoveOrCopyMealCommand.ChangeProgressViewVisibility(true))
            is FetchState.Success -> {
                // The helper is only told to update when the returned date equals the currently
                // selected date. The update runs in viewModelScope and is not awaited, so the
                // commands below are posted right away.
                if (state.result.date == selectedDate.value) {
                    viewModelScope.launch {
                        macroTrackerHelper.macroTrackerUpdate(state.result)
                    }
                }
                // Lowers the counter raised when the copy or move request started. Progress events
                // do not touch it.
                EspressoIdlingResource.decrement()
                postDisposableCommands(
                    MoveOrCopyMealCommand.ChangeProgressViewVisibility(false),
                    MoveOrCopyMealCommand.SaveResult,
                    MoveOrCopyMealCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                EspressoIdlingResource.decrement()
                postDisposableCommands(
                    MoveOrCopyMealCommand.ChangeProgressViewVisibility(false),
                    MoveOrCopyMealCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    /**
     * Shared by the meal plan copy and move requests. On success, SaveMealPlan pairs the selected
     * date with the plan the server returned, before navigating up.
     */
    private fun observeMoveMealPlanItemRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(MoveOrCopyMealCommand.ChangeProgressViewVisibility(true))
            is FetchState.Success -> {
                postDisposableCommands(
                    MoveOrCopyMealCommand.ChangeProgressViewVisibility(false),
                    MoveOrCopyMealCommand.SaveMealPlan(_selectedDate.value to state.result),
                    MoveOrCopyMealCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    MoveOrCopyMealCommand.ChangeProgressViewVisibility(false),
                    MoveOrCopyMealCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
                )
            }
        }
    }

    private fun observeAvailableDatesRequest(state: FetchState<NetworkAvailableDatesData>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(MoveOrCopyMealCommand.ChangeProgressViewVisibility(true))
            is FetchState.Success -> {
                // Updates the date range before hiding progress, so the picker bounds are set by
                // the time the spinner goes away.
                setAvailableDates(state.result.availableDate)
                postDisposableCommands(MoveOrCopyMealCommand.ChangeProgressViewVisibility(false))
                EspressoIdlingResource.decrement()
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    MoveOrCopyMealCommand.ChangeProgressViewVisibility(false),
                    MoveOrCopyMealCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
                )
                EspressoIdlingResource.decrement()
            }
        }
    }

    /**
     * Builds a lower and an upper bound for the date picker. Each starts at today together with
     * the type string from the server. A side is narrowed only when its type is "limited" and it
     * lists at least one date, which also keeps minOf and maxOf from running on an empty list.
     */
    private fun setAvailableDates(networkAvailableDate: NetworkAvailableDate) {
        var availableDaysPast = AvailableDates(
            LocalDate.now(),
            networkAvailableDate.restrictions.past.type
        )
        var availableDaysFuture = AvailableDates(
            LocalDate.now(),
            networkAvailableDate.restrictions.future.type
        )

        // Calculate PAST dates
        if (networkAvailableDate.restrictions.past.type == "limited" &&
            networkAvailableDate.restrictions.past.availableDates.isNotEmpty()
        ) {
            // The past bound becomes the earliest listed date. For example, dates three days ago
            // and one day ago give three days ago.
            availableDaysPast = availableDaysPast.copy(
                availableDates = networkAvailableDate
                    .restrictions.past
                    .availableDates
                    .map { LocalDate(it) }
                    .minOf { it }
            )
        }

        // Calculate FUTURE dates
        if (networkAvailableDate.restrictions.future.type == "limited" &&
            networkAvailableDate.restrictions.future.availableDates.isNotEmpty()
        ) {
            // The future bound becomes the latest listed date. For example, dates tomorrow and in
            // five days give five days from now.
            availableDaysFuture = availableDaysFuture.copy(
                availableDates = networkAvailableDate
                    .restrictions.future
                    .availableDates
                    .map { LocalDate(it) }
                    .maxOf { it }
            )
        }

        // copy() is used on AvailableDates, so equality compares both the date and the type. If
        // neither side was narrowed and both type strings match, both bounds hold today and the
        // selected date is forced to today. The same happens when both sides are "limited" and
        // resolve to one shared date. LocalDate.toString() yields yyyy-MM-dd.
        if (availableDaysPast == availableDaysFuture) {
            _selectedDate.value = availableDaysPast.availableDates.toString()
        }
        _availableDays.value = Pair(availableDaysPast, availableDaysFuture)
    }

    private fun checkIfLeftoverIsPresent(): Boolean = meals.value.any { it.isLeftover }

    init {
        args.let { args ->
            _initialDate = when (val navigationContext = args.navigationContext) {
                is NavigationContext.MacroTracker -> navigationContext.day
                else -> {
                    DateTime.now().toString("yyyy-MM-dd")
                }
            }
        }

        // Each request is tied to its handler here, so fetch states reach the matching observer as
        // soon as a refresh starts.
        observe(copyMacroTrackerItemRequest, ::observeMoveMacroTrackerItemRequest)
        observe(moveMacroTrackerItemsRequest, ::observeMoveMacroTrackerItemRequest)
        observe(macroTrackerAvailableDatesRequest, ::observeAvailableDatesRequest)

        observe(copyMealPlanItemRequest, ::observeMoveMealPlanItemRequest)
        observe(moveMealPlanItemsRequest, ::observeMoveMealPlanItemRequest)
        observe(availableDatesMealPlanRequest, ::observeAvailableDatesRequest)

        // _nutrients starts empty, so the totals are summed once here to match the initial meals
        // before any action arrives.
        calculateNutrients()
    }


}
