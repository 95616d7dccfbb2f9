/*
 * ViewModel for a screen that either adds a new water intake entry or edits an existing one,
 * chosen by the subtype of args. It exposes the selected container, selector image, amount, liquid
 * level and progress flag as read-only StateFlows, seeded from SavedStateHandle or args. Actions
 * from onAction move the amount and liquid level, switch container or submit, and submitting runs
 * a create or update request whose results both go through observeWaterTrackerEntryRequest.
 * Settings changes from the publisher replace args while the ViewModel lives, and saveState has to
 * be called for values to survive process death.
 */
package com.velrodor.feature.water.add

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerIntakeBody
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerResponse
import com.velrodor.base.datasource.repository.WaterTrackerRepository
import com.velrodor.base.extension.round
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.EspressoIdlingResource
import com.velrodor.feature.water.WaterTrackerPublisher
import com.velrodor.feature.water.add.interaction.AddWaterAction
import com.velrodor.feature.water.add.interaction.AddWaterCommand
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.add.model.Container
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddWaterViewModel(
    private val savedStateHandle: SavedStateHandle,
    waterTrackerRepository: WaterTrackerRepository,
    private val waterTrackerPublisher: WaterTrackerPublisher
) : InteractionViewModel<AddWaterCommand, AddWaterAction>() {

    /**
     * Each refresh with a body increments the idling counter before calling the repository, and
     * the shared observer decrements it again on Success or Error.
     */
    private val addWaterEntryRequest = getSources().singleWithArg { data: NetworkWaterTrackerIntakeBody ->
        EspressoIdlingResource.increment()
        waterTrackerRepository.createWaterTrackerEntry(data)
    }.apply { observe(this, ::observeWaterTrackerEntryRequest) }

    /**
     * Takes the entry id paired with the body, and passes the body's date as its own argument too.
     */
    private val editWaterEntryRequest = getSources().singleWithArg { data: Pair<Long, NetworkWaterTrackerIntakeBody> ->
        EspressoIdlingResource.increment()
        waterTrackerRepository.updateWaterTrackerEntry(
            data.first,
            data.second.date,
            data.second
        )
    }.apply { observe(this, ::observeWaterTrackerEntryRequest) }

    /**
     * A var because observeWaterSettingsChanges replaces it with copies holding new capacities and
     * goal.
     */
    var args: AddWaterArgs = AddWaterFragmentArgs.fromSavedStateHandle(savedStateHandle).addWaterArgs

    /**
     * In an add context the args' default container wins over a saved value, while in an edit
     * context the saved value wins over the args' default, and GLASS is the last fallback.
     */
    private val _selectedContainer = MutableStateFlow(
        (args as? AddWaterArgs.AddWaterContext)?.defaultContainer
            ?: savedStateHandle[SELECTED_CONTAINER_KEY]
            ?: (args as? AddWaterArgs.EditWaterContext)?.defaultContainer
            ?: Container.GLASS
    )
    internal val selectedContainer = _selectedContainer.asStateFlow()

    /**
     * Shows the drawable of the container that is not selected: with GLASS selected it starts as
     * the bottle drawable.
     */
    private val _containerSelectorImage = MutableStateFlow(
        savedStateHandle[CONTAINER_SELECTOR_IMAGE_KEY] ?: when (_selectedContainer.value) {
            Container.GLASS -> Container.BOTTLE.selectorDrawable
            Container.BOTTLE -> Container.GLASS.selectorDrawable
        }
    )
    internal val containerSelectorImage = _containerSelectorImage.asStateFlow()

    /**
     * Declared after args and _selectedContainer because getInitAmountValue reads both, and
     * property initializers run in textual order.
     */
    private val _amount = MutableStateFlow(getInitAmountValue())
    internal val amount = _amount.asStateFlow()

    /**
     * Starts at MIN_LIQUID_LEVEL unless saved, so it is not derived from the initial amount.
     */
    private val _liquidLevel = MutableStateFlow(
        savedStateHandle.get(LIQUID_LEVEL_KEY) ?: MIN_LIQUID_LEVEL
    )
    internal val liquidLevel = _liquidLevel.asStateFlow()

    private val _progressViewState = MutableStateFlow(false)
    internal val progressViewState = _progressViewState.asStateFlow()

    /**
     * Placed after every flow is initialized, so the collector can write to them.
     */
    init {
        observeWaterSettingsChanges()
    }

    override fun onAction(action: AddWaterAction) = when (action) {
        AddWaterAction.OnAddToMacroTrackerButtonClicked -> onAddMacroTrackerButtonClicked()
        AddWaterAction.OnBackIconClicked -> postDisposableCommands(AddWaterCommand.NavigateUp)
        is AddWaterAction.OnLiquidPickerValueChanged -> _amount.value =
            calculateAmount(action.liquidLevel)
        AddWaterAction.OnSettingsIconClicked -> onSettingsIconClicked()
        AddWaterAction.OnSelectedDrinkCardViewClicked -> changeSelectedContainer()
        is AddWaterAction.OnAmountEditTextValueChanged -> onAmountEditTextValueChanged(action.amount)
        is AddWaterAction.OnAmountEditTextLoseFocus -> onAmountEditTextLoseFocus(action.amount)
    }

    /**
     * An add context takes the selected container's capacity and never reads a saved amount, while
     * an edit context prefers the saved amount, then the entry's amount, then MIN_AMOUNT.
     */
    private fun getInitAmountValue(): Float {
        val defaultContainerQueryParam = _selectedContainer.value.queryParam
        return when (val argsSafe = args) {
            is AddWaterArgs.AddWaterContext -> {
                when (defaultContainerQueryParam) {
                    Container.BOTTLE.queryParam -> argsSafe.bottleCapacity
                    Container.GLASS.queryParam -> argsSafe.glassCapacity
                    else -> MIN_AMOUNT
                }
            }
            else -> {
                savedStateHandle[AMOUNT_KEY] ?:
                (argsSafe as? AddWaterArgs.EditWaterContext)?.amount ?: MIN_AMOUNT
            }
        }
    }

    //Save if process dead
    internal fun saveState() {
        // Writes all five values, and the owner has to call this before the process can be killed.
        savedStateHandle[SELECTED_CONTAINER_KEY] = _selectedContainer.value
        savedStateHandle[CONTAINER_SELECTOR_IMAGE_KEY] = _containerSelectorImage.value
        savedStateHandle[AMOUNT_KEY] = _amount.value
        savedStateHandle[LIQUID_LEVEL_KEY] = _liquidLevel.value
        savedStateHandle[ADD_WATER_ARGS_KEY] = args
    }

    /**
     * Built from the current args, so it carries capacities from the latest settings change.
     */
    private fun onSettingsIconClicked() {
        postDisposableCommands(
            AddWaterCommand.NavigateToWaterSettingsFragment(
                args = WaterSettingsArgs(
                    glassCapacity = args.glassCapacity,
                    bottleCapacity = args.bottleCapacity,
                    goal = args.goal,
                    defaultContainer = args.defaultContainer,
                    defaultGoal = args.defaultGoal,
                    date = args.day
                )
            )
        )
    }

    private fun onAddMacroTrackerButtonClicked() {
        // The args subtype picks create or update, and both bodies carry the current amount and
        // container and args.day as the date.
        when(val argsSafe = args) {
            is AddWaterArgs.AddWaterContext -> {
                addWaterEntryRequest.refresh(
                    NetworkWaterTrackerIntakeBody(
                        amount = _amount.value,
                        unit = _selectedContainer.value.unit,
                        container = _selectedContainer.value.queryParam,
                        date = args.day
                    )
                )
            }
            is AddWaterArgs.EditWaterContext -> {
                editWaterEntryRequest.refresh(
                    argsSafe.entryId to NetworkWaterTrackerIntakeBody(
                        amount = _amount.value,
                        unit = _selectedContainer.value.unit,
                        container = _selectedContainer.value.queryParam,
                        date = args.day
                    )
                )
            }
        }
    }

    private fun onAmountEditTextLoseFocus(amount: String) {
        // Text that is empty or unparseable counts as 0, so it is also reset to 0.5, and the
        // liquid level is left as it was.
        if (MIN_AMOUNT > parseAmountToFloatValue(amount)) {
            _amount.value = MIN_AMOUNT
        }
    }

    /**
     * 125% of the selected capacity, so a glass of 250 gives 312.5, and a capacity of 0 gives a
     * max of 0.
     */
    private fun getMaxAmount(): Float = 1.25f * when (_selectedContainer.value) {
        Container.GLASS -> args.glassCapacity
        Container.BOTTLE -> args.bottleCapacity
    }

    private fun onAmountEditTextValueChanged(amount: String) {
        // No upper bound is applied, so a typed amount above the max gives a liquid level above 1.
        _amount.value = parseAmountToFloatValue(amount)
        _liquidLevel.value = calculateLiquidLevel()
    }

    //Maps the amount between MIN_AMOUNT and the max amount to a liquid level between 0 and 1
    private fun calculateLiquidLevel(): Float =
        (((_amount.value - MIN_AMOUNT) * 100) / (getMaxAmount() - MIN_AMOUNT)) / 100

    /**
     * Invalid or blank text becomes 0f rather than an error.
     */
    private fun parseAmountToFloatValue(amount: String) = amount.toFloatOrNull() ?: 0f

    private fun changeSelectedContainer() {
        // The image takes the old container's drawable before the switch, so it again shows the
        // container not selected. The level is computed from the old amount against the new max
        // before the amount is reset. For example, with glass 250, bottle 500 and an amount of
        // 250, switching to the bottle gives a level of (250 - 0.5) / (625 - 0.5) ≈ 0.40, and then
        // the amount becomes 500.
        _containerSelectorImage.value = _selectedContainer.value.selectorDrawable
        _selectedContainer.value = when (_selectedContainer.value) {
            Container.GLASS -> Container.BOTTLE
            Container.BOTTLE -> Container.GLASS
        }
        _liquidLevel.value = calculateLiquidLevel()
        _amount.value = getInitAmountValue()
    }

    /**
     * The inverse of calculateLiquidLevel, where level 0 gives 0.5 and level 1 gives the max. With
     * a max of 312.5 and a level of 0.5 the result is 312 × 0.5 + 0.5 = 156.5, which then passes
     * through round(1).
     */
    private fun calculateAmount(liquidLevel: Float): Float =
        ((getMaxAmount() - MIN_AMOUNT) * liquidLevel + MIN_AMOUNT).round(1)

    /**
     * Shared by both requests. Progress only shows the spinner and leaves the idling counter
     * alone, while Success and Error hide it and decrement once. Success publishes the response,
     * then navigates up, and Error shows the resolved message. The trailing Unit makes each branch
     * fit the expression body.
     */
    private fun observeWaterTrackerEntryRequest(state: FetchState<NetworkWaterTrackerResponse>) =
        when (state) {
            is FetchState.Success -> {
                viewModelScope.launch {
                    waterTrackerPublisher.onWaterTrackerChanged(state.result.data)
                }
                _progressViewState.value = false
                postDisposableCommands(AddWaterCommand.NavigateUp)
                EspressoIdlingResource.decrement()
                Unit
            }
            is FetchState.Progress -> _progressViewState.value = true
            is FetchState.Error -> {
                _progressViewState.value = false
                postDisposableCommands(AddWaterCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause)))
                EspressoIdlingResource.decrement()
                Unit
            }
        }

    private fun observeWaterSettingsChanges() {
        // Collects for as long as viewModelScope lives. A container missing from the settings gets
        // capacity 0f. Only an add context recomputes the level and amount, and an edit context
        // just gets new args, keeping the amount the user set.
        viewModelScope.launch {
            waterTrackerPublisher.waterSettingsChanged.collect { networkWaterSettingsResponse ->
                args = when (val argsSafe = args) {
                    is AddWaterArgs.AddWaterContext -> {
                        val newAddWaterArgs = (args as AddWaterArgs.AddWaterContext).copy(
                            glassCapacity = networkWaterSettingsResponse.waterSettings.containers.firstOrNull { it.name == Container.GLASS.queryParam }?.amount ?: 0f,
                            bottleCapacity = networkWaterSettingsResponse.waterSettings.containers.firstOrNull { it.name == Container.BOTTLE.queryParam }?.amount ?: 0f,
                            goal = networkWaterSettingsResponse.waterSettings.waterGoal.amount
                        )

                        // The new copy is assigned before these run, so they use the updated
                        // capacities.
                        args = newAddWaterArgs
                        _liquidLevel.value = calculateLiquidLevel()
                        _amount.value = getInitAmountValue()

                        newAddWaterArgs
                    }
                    is AddWaterArgs.EditWaterContext -> {
                        (args as AddWaterArgs.EditWaterContext).copy(
                            glassCapacity = networkWaterSettingsResponse.waterSettings.containers.firstOrNull { it.name == Container.GLASS.queryParam }?.amount ?: 0f,
                            bottleCapacity = networkWaterSettingsResponse.waterSettings.containers.firstOrNull { it.name == Container.BOTTLE.queryParam }?.amount ?: 0f,
                            goal = networkWaterSettingsResponse.waterSettings.waterGoal.amount
                        )
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Keys for the values saveState writes.
         */
        private const val SELECTED_CONTAINER_KEY = "selectedContainer"
        private const val CONTAINER_SELECTOR_IMAGE_KEY = "containerSelectorImage"
        private const val AMOUNT_KEY = "amount"
        private const val LIQUID_LEVEL_KEY = "liquidLevel"
        private const val ADD_WATER_ARGS_KEY = "addWaterArgs"
        /**
         * MIN_AMOUNT is the lowest amount the screen keeps, and MIN_LIQUID_LEVEL is the starting
         * level when none was saved.
         */
        private const val MIN_AMOUNT = 0.5f
        private const val MIN_LIQUID_LEVEL = 0.1f
    }
}
