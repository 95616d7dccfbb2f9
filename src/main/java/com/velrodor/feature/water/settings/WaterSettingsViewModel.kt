/*
 * Backs a screen for editing water-tracker settings: the drink list with each container's capacity
 * and which one is checked, a daily goal, and a serving count derived from them. Each user action
 * arrives through onAction, changes the MutableStateFlows, and recomputes the serving count from
 * the checked drink's capacity. Save and reset send their requests through two repository-backed
 * sources, and the observer of each source handles progress, error and success. saveState writes
 * the three editable values to the SavedStateHandle, and the initializers read them back before
 * falling back to the navigation args.
 */
package com.velrodor.feature.water.settings

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerResponse
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerSettingsBody
import com.velrodor.base.datasource.repository.WaterTrackerRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.water.WaterTrackerPublisher
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings.interaction.WaterSettingsAction
import com.velrodor.feature.water.settings.interaction.WaterSettingsCommand
import com.velrodor.feature.water.settings.model.DailyGoal
import com.velrodor.feature.water.settings.model.DrinkSize
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.feature.water.settings_picker.model.WaterSettingsPickerResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.ceil

class WaterSettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val waterTrackerPublisher: WaterTrackerPublisher,
    waterTrackerRepository: WaterTrackerRepository,
) : InteractionViewModel<WaterSettingsCommand, WaterSettingsAction>() {

    /**
     * Sends the edited body to the repository for the date in args. The observer below handles
     * every FetchState this source produces.
     */
    private val updateWaterTrackerSettingsRequest =
        sources.singleWithArg<NetworkWaterTrackerResponse, NetworkWaterTrackerSettingsBody> {
            waterTrackerRepository.updateWaterTrackerSettings(
                args.date,
                it
            )
        }.apply {
            observe(this, this@WaterSettingsViewModel::observeUpdateWaterTrackerSettingsRequest)
        }
    /**
     * Asks the repository to restore the default settings for args.date. On success it refreshes
     * the drinks, the goal and the serving count, but it does not leave the screen.
     */
    private val resetWaterTrackerSettingsRequest =
        sources.single<NetworkWaterTrackerResponse> {
            waterTrackerRepository.resetWaterTrackerSettings(args.date)
        }.apply {
            observe(this, this@WaterSettingsViewModel::observeResetWaterTrackerSettingsRequest)
        }
    val args: WaterSettingsArgs =
        WaterSettingsFragmentArgs.fromSavedStateHandle(savedStateHandle).waterSettingsArgs
    /**
     * A saved list is used first so edits survive a restored instance. Otherwise the list is built
     * from the args, and only the default container starts checked.
     */
    private val _drinks = MutableStateFlow(
        savedStateHandle.get<List<DrinkSize>>(DRINKS_KEY)
            ?: prepareDrinks(
                args.defaultContainer,
                args.glassCapacity,
                args.bottleCapacity
            )
    )
    internal val drinks: StateFlow<List<DrinkSize>> = _drinks.asStateFlow()
    private val _dailyGoal =
        MutableStateFlow(savedStateHandle.get<Int>(DAILY_GOAL_KEY) ?: args.goal.toInt())
    /**
     * Pairs the raw goal with its display text and a flag for whether it equals the default goal.
     * For example, a goal of 64 with a default of 64 gives DailyGoal(64, "64 <oz unit>", true).
     */
    internal val dailyGoal: Flow<DailyGoal> =
        _dailyGoal
            .asStateFlow()
            .map {
                DailyGoal(it, prepareDailyGoalToDisplay(it), it == args.defaultGoal.toInt())
            }
    /**
     * Without a saved value this is derived from the initial drinks and goal, or 1 when no drink
     * is checked.
     */
    private val _servingSize =
        MutableStateFlow(
            savedStateHandle.get<Int>(SERVING_SIZE_KEY)
                ?: (getSelectedDrink()?.capacity?.let { ceil(_dailyGoal.value / it).toInt() } ?: 1)
        )
    /**
     * Maps each serving count to text such as "8 <plural of the checked drink>". The plural
     * follows the checked drink at the time each value is mapped.
     */
    internal val servingSize: Flow<String> =
        _servingSize
            .asStateFlow()
            .map(::prepareServingSizeToDisplay)
    /**
     * Set to true while a save or reset request is in progress, and back to false on its error or
     * success.
     */
    private val _progressViewState = MutableStateFlow(false)
    internal val progressViewState: StateFlow<Boolean> = _progressViewState.asStateFlow()

    /**
     * Every action is a synchronous state change or a request refresh. Network results come back
     * only through the two observe methods.
     */
    override fun onAction(action: WaterSettingsAction) {
        when (action) {
            is WaterSettingsAction.OnDrinkSizeSelected -> onDrinkSizeChanged(action.drinksSize)
            WaterSettingsAction.OnLeftToolbarIconClicked -> {
                postDisposableCommands(WaterSettingsCommand.NavigateUp)
            }
            WaterSettingsAction.OnSaveButtonClicked -> onSaveButtonClicked()
            WaterSettingsAction.OnResetToDefaultButtonClicked -> resetWaterTrackerSettingsRequest.refresh()
            is WaterSettingsAction.OnCapacityChanged -> onCapacityChanged(action.result)
            is WaterSettingsAction.OnDailyGoalSliderValueChanged -> onDailyGoalChanged(action.value)
        }
    }

    /**
     * Uses the same keys that the initializers of _drinks, _dailyGoal and _servingSize read. A
     * value that is not written here falls back to args on restore.
     */
    internal fun saveState() {
        savedStateHandle[DRINKS_KEY] = _drinks.value
        savedStateHandle[DAILY_GOAL_KEY] = _dailyGoal.value
        savedStateHandle[SERVING_SIZE_KEY] = _servingSize.value
    }

    /**
     * A container missing from the list is sent with capacity 0f. If no drink is checked, the
     * glass query param is sent as the default container.
     */
    private fun onSaveButtonClicked() {
        updateWaterTrackerSettingsRequest.refresh(
            NetworkWaterTrackerSettingsBody(
                glass = _drinks.value.firstOrNull { it.drinkType == Container.GLASS }?.capacity
                    ?: 0f,
                bottle = _drinks.value.firstOrNull { it.drinkType == Container.BOTTLE }?.capacity
                    ?: 0f,
                waterGoal = _dailyGoal.value,
                defaultContainer = _drinks.value.firstOrNull { it.isChecked }?.drinkType?.queryParam
                    ?: Container.GLASS.queryParam,
            )
        )
    }

    /**
     * Replaces the capacity only on drinks whose type matches the picker result. The serving count
     * is then recomputed against the current goal.
     */
    private fun onCapacityChanged(result: WaterSettingsPickerResult) {
        _drinks.value = _drinks.value.map {
            if (it.drinkType == result.drinkType) {
                it.copy(capacity = result.capacity)
            } else {
                it
            }
        }
        calculateServingSize(_dailyGoal.value)
    }

    /**
     * Builds one DrinkSize per Container value, in enum order. The default container is both the
     * default and the checked drink, so exactly one entry is checked.
     */
    private fun prepareDrinks(
        defaultContainer: Container,
        glassCapacity: Float,
        bottleCapacity: Float,
    ) = Container.values().map {
        DrinkSize(
            it,
            isDefault = it == defaultContainer,
            isChecked = it == defaultContainer,
            capacity = when (it) {
                Container.GLASS -> glassCapacity
                Container.BOTTLE -> bottleCapacity
            },
            unit = application.getString(R.string.oz_unit),
        )
    }

    /**
     * Checks only the chosen container and unchecks the others. The serving count and its plural
     * then follow the new drink.
     */
    private fun onDrinkSizeChanged(container: Container) {
        _drinks.value = _drinks.value.map {
            it.copy(isChecked = it.drinkType == container)
        }
        calculateServingSize(_dailyGoal.value)
    }

    /**
     * Clamps against the Float bounds and converts back to Int. For example, 250 becomes 200f and
     * then 200, and 10 becomes 30.
     */
    private fun onDailyGoalChanged(dailyGoal: Int) {
        _dailyGoal.value = when {
            dailyGoal < MIN_DAILY_GOAL -> MIN_DAILY_GOAL
            dailyGoal > MAX_DAILY_GOAL -> MAX_DAILY_GOAL
            else -> dailyGoal
        }.toInt()
        // The serving count is computed from the value passed in, not from the clamped value
        // stored on the line above.
        calculateServingSize(dailyGoal)
    }

    /**
     * Divides Int by Float and rounds up. For example, a goal of 64 with capacity 12f gives 5.33,
     * so the count is 6. If no drink is checked, the count is left unchanged.
     */
    private fun calculateServingSize(dailyGoal: Int) {
        getSelectedDrink()?.capacity?.let { capacity ->
            with(_servingSize) {
                // Reset first so collectors get a new emission even if the count is unchanged.
                value = 0
                value = ceil(dailyGoal / capacity).toInt()
            }
        }
    }

    /**
     * The first checked drink is the selected one. After prepareDrinks or onDrinkSizeChanged, at
     * most one drink is checked.
     */
    private fun getSelectedDrink(): DrinkSize? = _drinks.value.firstOrNull { it.isChecked }

    internal fun prepareDailyGoalToDisplay(amount: Int) =
        "$amount$SPACE${application.getString(R.string.oz_unit)}"

    internal fun prepareServingSizeToDisplay(servingSize: Int) =
        "$servingSize$SPACE${getServingSizePlural(servingSize)}"

    /**
     * getQuantityString picks the plural form for the count and the locale. With no checked drink
     * the word is empty, so the text keeps only the number and a trailing space.
     */
    private fun getServingSizePlural(servingSize: Int) = when (getSelectedDrink()?.drinkType) {
        Container.GLASS -> {
            application.resources.getQuantityString(R.plurals.glass, servingSize)
        }
        Container.BOTTLE -> {
            application.resources.getQuantityString(R.plurals.bottle, servingSize)
        }
        null -> ""
    }

    @VisibleForTesting
    internal fun observeUpdateWaterTrackerSettingsRequest(
        fetchState: FetchState<NetworkWaterTrackerResponse>,
    ) {
        // The publisher is notified in a coroutine, so the progress flag and the rebuilt drinks
        // are set without waiting for it. The goal and serving count are not touched, because the
        // screen then navigates up.
        when (fetchState) {
            is FetchState.Progress -> _progressViewState.value = true
            is FetchState.Error -> {
                postDisposableCommands(
                    WaterSettingsCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(fetchState.cause)
                    )
                )
                _progressViewState.value = false
            }
            is FetchState.Success -> {
                viewModelScope.launch {
                    waterTrackerPublisher.onWaterSettingsChanged(fetchState.result.data)
                }
                _progressViewState.value = false
                val container =
                    Container.fromString(fetchState.result.data.waterSettings.defaultContainer)
                // A container absent from the response gets capacity 0f. With capacity 0f, a later
                // serving count would divide by zero, giving Infinity before the Int conversion.
                val glassCapacity =
                    fetchState.result.data.waterSettings.containers.firstOrNull { it.name == Container.GLASS.queryParam }?.amount
                        ?: 0f
                val bottleCapacity =
                    fetchState.result.data.waterSettings.containers.firstOrNull { it.name == Container.BOTTLE.queryParam }?.amount
                        ?: 0f
                _drinks.value = prepareDrinks(container, glassCapacity, bottleCapacity)
                postDisposableCommands(WaterSettingsCommand.NavigateUp)
            }
        }
    }

    @VisibleForTesting
    internal fun observeResetWaterTrackerSettingsRequest(
        fetchState: FetchState<NetworkWaterTrackerResponse>,
    ) {
        // Follows the same progress and error handling as the update observer. On success it also
        // takes the goal from the response and recomputes the serving count, so the screen shows
        // the restored values.
        when (fetchState) {
            is FetchState.Progress -> _progressViewState.value = true
            is FetchState.Error -> {
                postDisposableCommands(
                    WaterSettingsCommand.ShowErrorSnackbar(
                        ErrorMessageResolver.resolve(
                            fetchState.cause
                        )
                    )
                )
                _progressViewState.value = false
            }
            is FetchState.Success -> {
                viewModelScope.launch {
                    waterTrackerPublisher.onWaterSettingsChanged(fetchState.result.data)
                }
                _progressViewState.value = false
                val container =
                    Container.fromString(fetchState.result.data.waterSettings.defaultContainer)
                val glassCapacity =
                    fetchState.result.data.waterSettings.containers.firstOrNull { it.name == Container.GLASS.queryParam }?.amount
                        ?: 0f
                val bottleCapacity =
                    fetchState.result.data.waterSettings.containers.firstOrNull { it.name == Container.BOTTLE.queryParam }?.amount
                        ?: 0f
                _drinks.value = prepareDrinks(container, glassCapacity, bottleCapacity)
                // The response amount is truncated by toInt, so 64.9 becomes 64. This value does
                // not go through the MIN and MAX clamp.
                _dailyGoal.value =
                    fetchState.result.data.waterSettings.waterGoal.amount.toInt()
                calculateServingSize(_dailyGoal.value)
            }
        }
    }

    companion object {
        /**
         * These bounds are Floats, so the comparisons in onDailyGoalChanged promote the Int goal
         * to Float.
         */
        const val MIN_DAILY_GOAL = 30f
        const val MAX_DAILY_GOAL = 200f
        private const val DRINKS_KEY = "drinks"
        private const val DAILY_GOAL_KEY = "dailyGoal"
        private const val SERVING_SIZE_KEY = "servingSize"
        /**
         * Separates the number from its unit or plural word in both display strings.
         */
        private const val SPACE = " "
    }
}
