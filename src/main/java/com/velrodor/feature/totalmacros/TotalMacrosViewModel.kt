/*
 * Loads the macro totals for one day and turns each fetch state into screen commands. An
 * OnScreenStarted action stores its arguments and refreshes the repository request with the date
 * and the plan type's query parameter. States from that request reach observeDayMacrosRequest,
 * which init registers. Progress shows the progress bar. Success hides it and renders items built
 * by the delegate manager. An error hides it and shows a generic message.
 */
package com.velrodor.feature.totalmacros

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.daymacros.NetworkDayMacros
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.totalmacros.interaction.TotalMacrosAction
import com.velrodor.feature.totalmacros.interaction.TotalMacrosCommand
import com.velrodor.feature.totalmacros.model.GetDayMacrosRequest
import com.velrodor.feature.totalmacros.model.TotalMacrosArgs

class TotalMacrosViewModel(
    private val mealPlanRepository: MealPlanRepository,
    private val totalMacrosDelegateManager: TotalMacrosDelegateManager
) : InteractionViewModel<TotalMacrosCommand, TotalMacrosAction>() {

    var args: TotalMacrosArgs? = null

    /**
     * Each refresh calls getDayMacros with the date and plan-type string from the request it was
     * given.
     */
    private val dayMacrosRequest = sources.singleWithArg { request: GetDayMacrosRequest ->
        mealPlanRepository.getDayMacros(request.date, request.mealPlanType)
    }

    init {
        // Registering here in init, before any action arrives, lets the first refresh's states be
        // handled.
        observe(dayMacrosRequest, ::observeDayMacrosRequest)
    }

    override fun onAction(action: TotalMacrosAction) {
        when (action) {
            is TotalMacrosAction.OnScreenStarted -> {
                args = action.args
                // args was just set from the action's non-null value, so every start triggers a
                // new request.
                args?.let {
                    dayMacrosRequest.refresh(
                        GetDayMacrosRequest(it.date, it.planType.queryParameter)
                    )
                }
            }
        }
    }

    private fun observeDayMacrosRequest(fetchState: FetchState<NetworkDayMacros>) {
        when (fetchState) {
            is FetchState.Progress -> {
                postDisposableCommands(TotalMacrosCommand.ShowProgressBar)
            }
            is FetchState.Success -> {
                // Posting both commands in one call hides the progress bar in the same step that
                // renders the items.
                postDisposableCommands(
                    TotalMacrosCommand.HideProgressBar,
                    TotalMacrosCommand.RenderDelegates(
                        totalMacrosDelegateManager.creteDelegates(fetchState.result)
                    )
                )
            }
            is FetchState.Error -> {
                // Error details are not passed on, and the view only receives a fixed string
                // resource.
                postDisposableCommands(
                    TotalMacrosCommand.HideProgressBar,
                    TotalMacrosCommand.RenderErrorView(R.string.oops_something_went_wrong)
                )
            }
        }
    }
}
