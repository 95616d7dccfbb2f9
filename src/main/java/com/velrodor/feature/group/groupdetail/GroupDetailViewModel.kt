/*
 * Loads one meal group's details and lets the screen delete the group, edit it, or add it to the
 * meal plan or the macro tracker. User actions enter through onAction, which either posts one-shot
 * commands directly or refreshes one of four request sources. Each source's fetch states go to a
 * matching observe handler, which updates _uiState and posts follow-up commands. _uiState is
 * shared: the delete dialog and the edit flow read the loaded details and mapped items from it, so
 * they only carry real data after the initial load, triggered in init, has succeeded.
 */
package com.velrodor.feature.group.groupdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.meal_groups.AddMealGroupRequest
import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroupDetails
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.group.groupdetail.interaction.GroupDetailAction
import com.velrodor.feature.group.groupdetail.interaction.GroupDetailCommand
import com.velrodor.feature.group.groupdetail.model.GroupDetailUiState
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Extends InteractionViewModel, so the screen sends GroupDetailAction values in and receives
 * GroupDetailCommand values out through postDisposableCommands.
 */
class GroupDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val mealGroupsRepository: MealGroupsRepository,
    private val mealGroupsUiMapper: MealGroupsUiMapper,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val userDataStorage: UserDataStorage,
    private val groupsUiMapper: MealGroupsUiMapper,
) : InteractionViewModel<GroupDetailCommand, GroupDetailAction>() {

    /**
     * Fetches details for the group id in the navigation args and keeps only the response's data.
     * Each state it emits is handled by observeGetMealGroupDetailsRequest. It runs once from init
     * and again on OnRefresh.
     */
    private val getMealGroupRequest = sources.single { mealGroupsRepository.getMealGroupDetails(args.group.itemId).map { it.data } }
        .also { observe(it, ::observeGetMealGroupDetailsRequest) }

    /**
     * Deletes the group named by args. A success navigates up, so the screen closes once the group
     * is gone.
     */
    private val deleteMealGroupRequest = sources.single { mealGroupsRepository.deleteMealGroup(args.group.itemId) }
        .also { observe(it, ::observeDeleteMealGroupRequest) }

    /**
     * Takes the request built in onAddToMealPlanClicked and wraps the result in MealPlanUpdates
     * with the group id, the day, the group name from args, and the meal type parsed back from the
     * lowercase string it was sent as.
     */
    private val addToMealPlanRequest = sources.singleWithArg { request: AddMealGroupRequest ->
        mealGroupsRepository.addMealGroupToMealPlan(request).map { MealPlanUpdates(it, request.mealGroupId, args.group.name, request.day, MealType.fromString(request.mealType)) }
    }
        .also { observe(it, ::observeAddToMealPlanRequest) }

    /**
     * Receives the request built in onAddToMacroTrackerClicked. Its result is passed on to
     * macroTrackerHelper in observeAddToMacroTrackerRequest.
     */
    private val addToMacroTrackerRequest = sources.singleWithArg { request: AddMealGroupRequest ->
        mealGroupsRepository.addMealGroupToMacroTracker(request)
    }
        .also { observe(it, ::observeAddToMacroTrackerRequest) }

    /**
     * Read from the fragment arguments in saved state. group supplies the id and name used by
     * every request, and context decides which add paths do anything.
     */
    val args = GroupDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).groupDetailArgs
    /**
     * All four requests write the same isProgressBarVisible flag, so the spinner shows whatever
     * the most recent state from any request set.
     */
    private val _uiState: MutableStateFlow<GroupDetailUiState> = MutableStateFlow(GroupDetailUiState())
    val uiState: StateFlow<GroupDetailUiState> = _uiState.asStateFlow()

    init {
        getMealGroupRequest.refresh()
    }

    override fun onAction(action: GroupDetailAction) {
        when (action) {
            GroupDetailAction.OnAddToMealPlanClicked -> {
                onAddToMealPlanClicked()
            }
            GroupDetailAction.OnDeleteGroupClicked -> {
                // Falls back to an empty name when details have not loaded yet. Deletion itself
                // waits for OnDeleteConfirmation.
                val groupName = uiState.value.data?.name ?: ""
                postDisposableCommands(GroupDetailCommand.ShowPopOutDialogDeleteConfirmation(groupName))
            }
            GroupDetailAction.OnEditGroupClicked -> {
                onEditGroupClicked()
            }
            GroupDetailAction.OnLeftIconClicked -> {
                postDisposableCommands(GroupDetailCommand.NavigateUp)
            }
            GroupDetailAction.OnRightIconClicked -> {
                postDisposableCommands(GroupDetailCommand.ShowPopUpMenu)
            }
            GroupDetailAction.OnDeleteConfirmation -> {
                onDeleteGroupClicked()
            }
            GroupDetailAction.OnAddToMacroTrackerClicked -> {
                onAddToMacroTrackerClicked()
            }
            GroupDetailAction.OnRefresh -> {
                getMealGroupRequest.refresh()
            }
        }
    }

    private fun onAddToMacroTrackerClicked() {
        // Only a MacroTracker context carries a day and meal type, so only it can send the request
        // directly. From Recipes no slot is chosen yet, so the user goes to the add-meal screen
        // tagged MACRO_TRACKER.
        when (val context = args.context) {
            is NavigationContext.MealPlan -> {
                // do nothing
            }
            is NavigationContext.MacroTracker -> {
                // The meal type is sent as the enum name in lowercase; for example, a constant
                // named LUNCH becomes "lunch". The plan type comes from stored user data.
                addToMacroTrackerRequest.refresh(AddMealGroupRequest(
                    day = context.day,
                    mealGroupId = args.group.itemId,
                    mealType = context.mealType.name.lowercase(),
                    mealPlanType = userDataStorage.planType
                    ))
            }
            NavigationContext.Recipes -> {
                postDisposableCommands(GroupDetailCommand.NavigateToAddMealFragment(AddMealArgs.create(args.group, AddRecipeContext.MACRO_TRACKER)))
            }
        }
    }

    private fun onAddToMealPlanClicked() {
        // The premium check comes before the context switch. A user without premium is sent to the
        // subscription screen in every context, including MacroTracker, where the add does
        // nothing.
        if (!userDataStorage.hasPremiumAccount) {
            postDisposableCommands(GroupDetailCommand.NavigateToChooseSubscription(false))
            return
        }
        when (val context = args.context) {
            is NavigationContext.MealPlan -> {
                // Built the same way as the macro tracker request, but from the meal plan
                // context's day and meal type.
                addToMealPlanRequest.refresh(AddMealGroupRequest(
                    day = context.day,
                    mealGroupId = args.group.itemId,
                    mealType = context.mealType.name.lowercase(),
                    mealPlanType = userDataStorage.planType
                    ))
            }
            is NavigationContext.MacroTracker -> {
                // do nothing
            }
            NavigationContext.Recipes -> {
                // From Recipes, the user picks the slot on the add-meal screen, which is tagged
                // MEAL_PLAN here.
                postDisposableCommands(GroupDetailCommand.NavigateToAddMealFragment(AddMealArgs.create(args.group, AddRecipeContext.MEAL_PLAN)))
            }
        }
    }

    private fun onDeleteGroupClicked() {
        deleteMealGroupRequest.refresh()
    }

    private fun onEditGroupClicked() {
        // Null until details have loaded. Only UiMealGroup entries are turned into editable meals,
        // so items of any other type are dropped.
        val groupToEdit = uiState.value.data?.let { groupsUiMapper.mapToUi(it) }
        val items = uiState.value.items.filterIsInstance<UiMealGroup>().map { MealToAddOrEdit.create(it) }
        val args = AddOrEditGroupArgs(
            items = items,
            navigationContext = NavigationContext.Recipes,
            mealGroup = groupToEdit,
            editMode = true
            )
        postDisposableCommands(GroupDetailCommand.NavigateToAddOrEditGroup(args))
    }

    /**
     * On success, both the raw details and their mapped items are stored, because delete and edit
     * read them later. On error, the spinner is hidden and previously loaded data stays in place.
     */
    fun observeGetMealGroupDetailsRequest(fetchState: FetchState<NetworkMealGroupDetails>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = true)
            }
            is FetchState.Success -> {
                val items = fetchState.result.items.map { mealGroupsUiMapper.mapToUi(it) }
                _uiState.value = uiState.value.copy(data = fetchState.result, items = items, isProgressBarVisible = false)
            }
            is FetchState.Error -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = false)
                postDisposableCommands(GroupDetailCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause)))
            }
        }
    }

    /**
     * Navigation up happens only on success. A failed delete leaves the user on this screen with a
     * snackbar.
     */
    fun observeDeleteMealGroupRequest(fetchState: FetchState<Unit>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = true)
            }
            is FetchState.Success -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = false)
                postDisposableCommands(GroupDetailCommand.NavigateUp)
            }
            is FetchState.Error -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = false)
                postDisposableCommands(GroupDetailCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause)))
            }
        }
    }

    /**
     * On success, UpdateMealPlan is posted before NavigateToMealPlan in one call, so the update is
     * delivered ahead of the navigation.
     */
    fun observeAddToMealPlanRequest(fetchState: FetchState<MealPlanUpdates>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = true)
            }
            is FetchState.Success -> {
                postDisposableCommands(GroupDetailCommand.UpdateMealPlan(fetchState.result), GroupDetailCommand.NavigateToMealPlan)
                _uiState.value = uiState.value.copy(isProgressBarVisible = false)
            }
            is FetchState.Error -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = false)
                postDisposableCommands(GroupDetailCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause)))
            }
        }
    }

    fun observeAddToMacroTrackerRequest(fetchState: FetchState<NetworkMacroTrackerResponse>) {
        when (fetchState) {
            is FetchState.Progress -> {
                _uiState.value = uiState.value.copy(isProgressBarVisible = true)
            }
            is FetchState.Success -> {
                // The helper call runs in a coroutine, and NavigateToMacroTracker is posted only
                // after it returns. If the scope is cancelled first, no navigation is posted.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(fetchState.result, args.group.name)
                    postDisposableCommands(GroupDetailCommand.NavigateToMacroTracker)
                }
                _uiState.value = uiState.value.copy(isProgressBarVisible = true)
            }
            is FetchState.Error -> {
                // Hides the spinner and shows the resolved error message. No navigation happens,
                // so the user can try again.
                _uiState.value = uiState.value.copy(isProgressBarVisible = false)
                postDisposableCommands(GroupDetailCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause)))
            }
        }
    }
}
