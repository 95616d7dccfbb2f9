/*
 * Turns the toolbar confirm tap on the add-meal screen into one of four network requests. The
 * choice depends on whether the item goes to the meal plan or the macro tracker, and on whether it
 * is a meal group or a single recipe. Each request is a fetch-state LiveData that is started by
 * refresh with a request body, and its observer turns progress, success and error into disposable
 * commands for the screen. Both macro tracker requests share one observer, while each meal plan
 * request has its own.
 */
package com.velrodor.feature.addmeal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.meal_groups.AddMealGroupRequest
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealGroupsRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.addmeal.interaction.AddMealAction
import com.velrodor.feature.addmeal.interaction.AddMealCommand
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.mealplan.model.PlanType
import kotlinx.coroutines.launch

/**
 * The meal plan and macro tracker repositories are used only inside the request builders below, so
 * they are plain constructor parameters rather than fields.
 */
class AddMealViewModel(
    savedStateHandle: SavedStateHandle,
    mealPlanRepository: MealPlanRepository,
    macroTrackerRepository: MacroTrackerRepository,
    private val macroTrackerHelper: MacroTrackerHelper,
    private val mealGroupsRepository: MealGroupsRepository,
    private val preloadHelper: PreloadHelper
) : InteractionViewModel<AddMealCommand, AddMealAction>() {

    /**
     * These are the navigation args from the saved state. The meal group mapping and the macro
     * tracker observer read this field, not the args carried by the toolbar action.
     */
    private val args = AddMealFragmentArgs.fromSavedStateHandle(savedStateHandle).addMealArgs

    /**
     * Creates a single recipe entry in the meal plan and wraps the returned plan in
     * MealPlanUpdates. The id, name, day and meal type come from the request body, so the success
     * command describes exactly what was sent; the meal type string is parsed back with
     * MealType.fromString.
     */
    private val createMealRequest: InputFetchStateLiveData<MealPlanUpdates, CreateMealBody> =
        sources.singleWithArg { input: CreateMealBody ->
            mealPlanRepository.createMeal(input).map { response ->
                MealPlanUpdates(
                    mealPlan = response,
                    mealId = input.recipeId,
                    mealName = input.recipeName,
                    date = input.day,
                    mealType = MealType.fromString(input.mealType)
                )
            }
        }.apply { observe(this, this@AddMealViewModel::observeCreateMealRequest) }

    /**
     * Posts a single recipe to the macro tracker and passes the response through unchanged to the
     * shared macro tracker observer.
     */
    private val createMacroTrackerItemRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, NetworkCreateMacroTrackerItemBody> =
        sources.singleWithArg { input: NetworkCreateMacroTrackerItemBody ->
            macroTrackerRepository.createMacroTrackerItem(input)
        }.apply { observe(this, this@AddMealViewModel::observeCreateMacroTrackerItemRequest) }

    /**
     * AddMealGroupRequest carries no name, so mealName comes from the navigation args and
     * mealId holds the meal group id.
     */
    private val addToMealPlanRequest: InputFetchStateLiveData<MealPlanUpdates, AddMealGroupRequest> =
        sources.singleWithArg { input: AddMealGroupRequest ->
            mealGroupsRepository.addMealGroupToMealPlan(input).map { response ->
                MealPlanUpdates(
                    mealPlan = response,
                    mealId = input.mealGroupId,
                    mealName = args.recipeName,
                    date = input.day,
                    mealType = MealType.fromString(input.mealType)
                )
            }
        }.apply { observe(this, this@AddMealViewModel::observeAddToMealPlanRequest) }

    // Meal group results for the macro tracker are handled like single macro tracker items
    private val addToMacroTrackerRequest: InputFetchStateLiveData<NetworkMacroTrackerResponse, AddMealGroupRequest> =
        sources.singleWithArg { input: AddMealGroupRequest ->
            mealGroupsRepository.addMealGroupToMacroTracker(input)
        }.apply { observe(this, this@AddMealViewModel::observeCreateMacroTrackerItemRequest) }

    /**
     * Only one action type is handled, so every action goes to the toolbar handler.
     */
    override fun onAction(action: AddMealAction) {
        when (action) {
            is AddMealAction.OnRightToolbarIconClicked -> onRightToolbarIconClicked(
                action.args,
                action.day,
                action.mealType,
                action.planType
            )
        }
    }

    /**
     * The args parameter shadows the args field, so request bodies are built from the args carried
     * by the action rather than from the saved state.
     */
    private fun onRightToolbarIconClicked(
        args: AddMealArgs,
        day: String,
        mealType: String,
        planType: PlanType
    ) {
        // Any context other than MEAL_PLAN or MACRO_TRACKER falls through to else and starts no
        // request, so no progress, snackbar or navigation command is posted.
        when (args.addRecipeContext) {
            AddRecipeContext.MEAL_PLAN -> {
                if (args.isMealGroup) {
                    // Meal group requests send the recipe id as the group id and lowercase the
                    // meal type. For example, "Dinner" becomes "dinner", which is also the string
                    // that MealType.fromString later receives in the addToMealPlanRequest mapping.
                    val request = AddMealGroupRequest(
                        day = day,
                        mealGroupId = args.recipeId,
                        mealType = mealType.lowercase(),
                        mealPlanType = planType.queryParameter
                    )

                    addToMealPlanRequest.refresh(request)
                } else {
                    // Unlike the meal group path, mealType is not lowercased here before being
                    // handed to CreateMealBody.create, together with the variant id from args.
                    val request = CreateMealBody.create(
                        args,
                        day,
                        mealType,
                        planType,
                        args.mealVariantId
                    )
                    createMealRequest.refresh(request)
                }

            }

            AddRecipeContext.MACRO_TRACKER -> {
                if (args.isMealGroup) {
                    val request = AddMealGroupRequest(
                        day = day,
                        mealGroupId = args.recipeId,
                        mealType = mealType.lowercase(),
                        mealPlanType = planType.queryParameter
                    )

                    // The body is built the same way as the meal plan group request; only the
                    // repository call and the observer that receives the result differ.
                    addToMacroTrackerRequest.refresh(request)
                } else {
                    val request = NetworkCreateMacroTrackerItemBody.create(
                        args,
                        day,
                        mealType,
                        planType,
                        args.mealVariantId
                    )
                    createMacroTrackerItemRequest.refresh(request)
                }

            }

            else -> Unit
        }
    }

    /**
     * On success, preloadHelper is told the grocery list has been read, and then one batch hides
     * progress, hands the updates to the screen and navigates up. On error, progress is hidden and
     * a resolved message is shown while the screen stays open.
     */
    private fun observeCreateMealRequest(fetchState: FetchState<MealPlanUpdates>) {
        when (fetchState) {
            is FetchState.Progress -> {
                postDisposableCommands(AddMealCommand.ChangeProgressBarVisibility(isVisible = true))
            }
            is FetchState.Success -> {
                preloadHelper.groceryListHasBeenRead()
                postDisposableCommands(
                    AddMealCommand.ChangeProgressBarVisibility(isVisible = false),
                    AddMealCommand.SaveMealPlanUpdates(fetchState.result),
                    AddMealCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    AddMealCommand.ChangeProgressBarVisibility(isVisible = false),
                    AddMealCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause))
                )
            }
        }
    }

    /**
     * Both macro tracker requests use this observer. For example, a meal group added from the
     * macro tracker reaches Success with groupName set to args.recipeName, while a single recipe
     * reaches it with null.
     */
    private fun observeCreateMacroTrackerItemRequest(fetchState: FetchState<NetworkMacroTrackerResponse>) {
        when (fetchState) {
            is FetchState.Progress -> {
                postDisposableCommands(AddMealCommand.ChangeProgressBarVisibility(isVisible = true))
            }
            is FetchState.Success -> {
                // Launched without waiting, so the progress bar is hidden and navigation happens
                // right away. The group name is the recipe name only for meal groups, and null for
                // single items.
                viewModelScope.launch {
                    macroTrackerHelper.macroTrackerItemHasBeenAdded(
                        fetchState.result,
                        groupName = if (args.isMealGroup) args.recipeName else null
                    )
                }
                postDisposableCommands(
                    AddMealCommand.ChangeProgressBarVisibility(isVisible = false),
                    AddMealCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    AddMealCommand.ChangeProgressBarVisibility(isVisible = false),
                    AddMealCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause))
                )
            }
        }
    }

    /**
     * Unlike observeCreateMealRequest, success here posts only the save and navigate commands and
     * does not call preloadHelper.
     */
    private fun observeAddToMealPlanRequest(fetchState: FetchState<MealPlanUpdates>) {
        when (fetchState) {
            is FetchState.Progress -> {
                postDisposableCommands(AddMealCommand.ChangeProgressBarVisibility(isVisible = true))
            }
            is FetchState.Success -> {
                postDisposableCommands(
                    AddMealCommand.SaveMealPlanUpdates(fetchState.result),
                    AddMealCommand.NavigateUp
                )
            }
            is FetchState.Error -> {
                postDisposableCommands(
                    AddMealCommand.ChangeProgressBarVisibility(isVisible = false),
                    AddMealCommand.ShowSnackbar(ErrorMessageResolver.resolve(fetchState.cause))
                )
            }
        }
    }

}
