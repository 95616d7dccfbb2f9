/*
 * Drives deleting a meal from the meal plan and refreshing user data, turning each request's fetch
 * states into commands for the main screen. A plain delete runs first, and its server error code
 * picks which follow-up dialog appears. The dialog's choices reuse the meal id remembered from the
 * last delete to start the leftover-only or force delete. Each delete request posts progress on,
 * then off, and on success hands the returned plan to SaveUpdatedMealPlan.
 */
package com.velrodor.feature.mealplan

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.interactor.BaseInteractor
import com.velrodor.feature.main.interaction.MainCommand
import com.velrodor.feature.main.interaction.MainCommand.SaveUpdatedMealPlan
import com.velrodor.feature.main.interaction.MainCommand.SetProgress
import com.velrodor.feature.main.interaction.MainCommand.ShowErrorMessage
import com.velrodor.feature.main.interaction.MainCommand.ShowForceDialog
import com.velrodor.feature.main.interaction.MainCommand.ShowLeftoverDialog

class MainMealPlanInteractor(
    mealPlanRepository: MealPlanRepository,
    userRepository: UserRepository,
    private val userDataStorage: UserDataStorage
) : BaseInteractor<MainCommand>() {

    /**
     * Shared by all three delete requests and overwritten by whichever one last ran, never
     * cleared. Until a first delete has run it is null, so the dialog follow-up clicks do nothing.
     */
    private var destroyMealId: Long? = null

    /**
     * The lambda records the id before calling the repository, so the dialog choices that follow
     * can target the same meal.
     */
    private val destroyMealRequest: InputFetchStateLiveData<NetworkMealPlan, Long> =
        sources.singleWithArg { id: Long ->
            destroyMealId = id
            mealPlanRepository.destroyMeal(id)
        }

    private val destroyMealLeftoverRequest: InputFetchStateLiveData<NetworkMealPlan, Long> =
        sources.singleWithArg { id: Long ->
            destroyMealId = id
            mealPlanRepository.destroyMealLeftover(id)
        }

    private val destroyMealForceRequest: InputFetchStateLiveData<NetworkMealPlan, Long> =
        sources.singleWithArg { id: Long ->
            destroyMealId = id
            mealPlanRepository.destroyMealForce(id)
        }

    private val userDataRequest: NoInputFetchStateLiveData<NetworkUser> = sources.single { userRepository.getUserData() }

    init {
        // Each request is paired with its own observer, so the same FetchState type gets different
        // error handling per delete variant.
        observe(destroyMealRequest, ::observeDestroyMealRequest)
        observe(destroyMealLeftoverRequest, ::observeDestroyMealLeftoverRequest)
        observe(destroyMealForceRequest, ::observeDestroyMealForceRequest)
        observe(userDataRequest, ::observeUserData)
    }

    fun deleteClicked(id: Long) {
        destroyMealRequest.refresh(id)
    }

    fun deleteAllInstanceFromThisWeekClicked() {
        // The force delete takes no id from the caller; it relies on the id stored by the earlier
        // delete that raised the dialog.
        destroyMealId?.let {
            destroyMealForceRequest.refresh(it)
        }
    }

    fun deleteJustThisLeftoverClicked() {
        destroyMealId?.let {
            destroyMealLeftoverRequest.refresh(it)
        }
    }

    fun refreshUserData() = userDataRequest.refresh()

    private fun observeDestroyMealRequest(state: FetchState<NetworkMealPlan>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(SetProgress(true))
            is FetchState.Success -> postDisposableCommands(SetProgress(false), SaveUpdatedMealPlan(state.result))
            is FetchState.Error ->
                when ((state.cause as? NetworkException)?.code) {
                    // Code 426 opens the leftover dialog and 425 the force dialog, each showing
                    // the server's message, or an empty string if it is null. A cause that is not
                    // a NetworkException yields a null code and falls to the generic error.
                    426 -> postDisposableCommands(SetProgress(false),
                        ShowLeftoverDialog((state.cause as NetworkException).errorMessage.orEmpty().toStrRes()))
                    425 -> postDisposableCommands(SetProgress(false),
                        ShowForceDialog((state.cause as NetworkException).errorMessage.orEmpty()
                            .toStrRes()))
                    else -> postDisposableCommands(SetProgress(false), ShowErrorMessage(R.string.meal_could_not_be_removed.toStrRes()))
            }
        }
    }

    private fun observeDestroyMealLeftoverRequest(state: FetchState<NetworkMealPlan>) {
       when (state) {
           is FetchState.Progress -> postDisposableCommands(SetProgress(true))
           is FetchState.Success -> postDisposableCommands(SetProgress(false), SaveUpdatedMealPlan(state.result))
           is FetchState.Error ->
               when ((state.cause as? NetworkException)?.code) {
                   // Only 417 escalates from the leftover delete to the force dialog; any other
                   // error shows the generic removal failure.
                   417 -> postDisposableCommands(SetProgress(false),
                       ShowForceDialog((state.cause as NetworkException).errorMessage.orEmpty().toStrRes()))
                   else -> postDisposableCommands(SetProgress(false), ShowErrorMessage(R.string.meal_could_not_be_removed.toStrRes()))
               }
       }
    }

    private fun observeDestroyMealForceRequest(state: FetchState<NetworkMealPlan>) {
        // The force delete is the last step, so every error, whatever its code, shows the generic
        // message and offers no further dialog.
        when (state) {
            is FetchState.Progress -> postDisposableCommands(SetProgress(true))
            is FetchState.Success -> postDisposableCommands(SetProgress(false), SaveUpdatedMealPlan(state.result))
            is FetchState.Error -> postDisposableCommands(SetProgress(false), ShowErrorMessage(R.string.meal_could_not_be_removed.toStrRes()))
        }
    }

    private fun observeUserData(state: FetchState<NetworkUser>) {
        // Progress and error states are ignored here, so a failed refresh leaves the stored user
        // data unchanged and shows nothing.
        if (state is FetchState.Success) {
            userDataStorage.saveUserData(state.result.data)
        }
    }
}
