/*
 * Sends the meal plan to an email address and reports the request's progress as view commands.
 * sendEmail feeds the form model into a single-argument fetch source, which builds the request
 * from the stored selected date and plan type plus the model's email. Every fetch state from that
 * source comes back through observeSendEmail. Progress turns the loader on, and both success and
 * error turn it off, then either navigate to the result or show a resolved error message.
 */
package com.velrodor.feature.sendemail.form

import androidx.annotation.VisibleForTesting
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.common.network.NetworkSendEmailRequest
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.interactor.BaseInteractor
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.sendemail.form.interaction.SendEmailCommand
import com.velrodor.feature.sendemail.form.validation.SendEmailInputModel

class SendEmailNetworkingInteractor(
    mealPlanRepository: MealPlanRepository,
    appPreferences: AppPreferences
) : BaseInteractor<SendEmailCommand>() {

    /** Input flow controllers */
    private val sendEmail: InputFetchStateLiveData<Unit, SendEmailInputModel> = sources.singleWithArg { model: SendEmailInputModel ->
        val request = NetworkSendEmailRequest(
            selectedDate = appPreferences.selectedDate,
            planType = appPreferences.selectedPlanType.queryParameter,
            email = model.email
        )
        mealPlanRepository.sendMealPlanToEmail(request)
    }

    init {
        observe(sendEmail, ::observeSendEmail)
    }

    fun sendEmail(model: SendEmailInputModel) {
        // Each call starts a new fetch with this model; the preference values are read at that
        // moment, not when the interactor was built.
        sendEmail.refresh(model)
    }

    // region Flow observers
    @VisibleForTesting
    internal fun observeSendEmail(state: FetchState<Unit>) = when (state) {
        is FetchState.Progress -> postDisposableCommands(SendEmailCommand.SetProgress(true))
        is FetchState.Success -> postDisposableCommands(
            SendEmailCommand.SetProgress(isLoading = false),
            SendEmailCommand.NavigateToResult
        )
        is FetchState.Error -> postDisposableCommands(
            SendEmailCommand.SetProgress(isLoading = false),
            SendEmailCommand.ShowErrorSnackbar(ErrorMessageResolver.resolve(state.cause))
        )
    }
    // endregion
}
