/*
 * Turns the support screen's user actions into one-off commands and sends a support request with
 * attached screenshot files. The screenshots list is shared by the request source, which reads it
 * when a request runs, and by createDelegates, which re-renders the grid after each add or remove.
 * When the validator reports a valid whole form, the request is sent directly, unless the screen
 * was opened with a message. In that case the view first formats the details and replies with
 * OnMessageFormatted, which sends the request.
 */
package com.velrodor.feature.support

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.network.logger.ErrorLoggerHelper
import com.velrodor.base.datasource.repository.SupportRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.screenshot.UiScreenshot
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.support.interaction.SupportAction
import com.velrodor.feature.support.interaction.SupportCommand
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.support.validator.SupportInput
import com.velrodor.feature.support.validator.SupportInputModel
import com.velrodor.feature.support.validator.SupportValidator
import java.io.File

class SupportViewModel(
    private val inputValidator: SupportValidator,
    private val supportRepository: SupportRepository,
    savedStateHandle: SavedStateHandle,
    private val errorLoggerHelper: ErrorLoggerHelper
) : InteractionViewModel<SupportCommand, SupportAction>() {

    /**
     * Order sets the screenshot item ids, and the request lambda reads the list's contents at send
     * time.
     */
    private val screenshots = mutableListOf<File>()

    /**
     * Each state the request emits is routed to observeSendSupportRequest.
     */
    private val sendSupportRequest: InputFetchStateLiveData<Unit, SupportInputModel> = getSources().singleWithArg { model: SupportInputModel ->
        supportRepository.sendSupportRequest(model, screenshots)
    }.also { observe(it) { state -> observeSendSupportRequest(state) } }

    /**
     * A non-null message here switches sending to the formatting round-trip in
     * observeInputValidations.
     */
    private val args: SupportArgs = SupportFragmentArgs.fromSavedStateHandle(savedStateHandle).args

    init {
        // Property initializers above run first, so args and sendSupportRequest exist before any
        // validation result arrives.
        observe(inputValidator.validations) { result -> observeInputValidations(result) }

        // With no screenshots yet, this renders only the placeholder with size 0 of 5.
        createDelegates()
    }

    override fun onAction(action: SupportAction) {
        when (action) {

            SupportAction.OnLeftToolbarIconClicked -> postDisposableCommands(SupportCommand.NavigateUp)

            is SupportAction.FormUpdated -> inputValidator.submitFormUpdate(action.updates)

            is SupportAction.OnScreenshotClicked -> onScreenshotClicked(action.item)

            is SupportAction.OnScreenshotRemoveIconClicked -> {
                // Removal matches by File, and the grid is re-rendered even if nothing was
                // removed.
                val image = action.item.image
                screenshots.remove(image)
                createDelegates()
            }

            is SupportAction.ImageWasCompressed -> {
                // No cap is checked here, because the limit is applied before the picker opens.
                screenshots.add(action.image)
                createDelegates()
            }

            // The outcome returns later through inputValidator.validations into
            // observeInputValidations.
            SupportAction.OnSendContactFormButtonClicked -> postDisposableCommands(SupportCommand.ValidateForm, SupportCommand.HideKeyboard)

            is SupportAction.OnMessageFormatted -> {
                // Keeps every other field of the validated model and replaces only details with
                // the formatted text.
                val model = inputValidator.model.copy(details = action.details)
                sendSupportRequest.refresh(model)
            }
        }
    }

    private fun onScreenshotClicked(item: UiScreenshot) {
        // Tapping a real screenshot does nothing. With 5 attached, tapping the placeholder also
        // does nothing.
        if (item.isPlaceholder && screenshots.size < MAX_SCREENSHOTS) {
            postDisposableCommands(SupportCommand.OpenImagePicker)
        }
    }

    private fun createDelegates() {
        // With two files this gives ids 0 (placeholder), 1 and 2. Ids shift after a removal.
        val list = mutableListOf<UiScreenshot>()
        list += UiScreenshot(itemId = 0, isPlaceholder = true)
        list += screenshots.mapIndexed { index, file ->
            UiScreenshot(itemId = index + 1L, isPlaceholder = false, image = file)
        }

        postDisposableCommands(
            SupportCommand.RenderDelegates(
                delegates = list,
                screenshotsSize = screenshots.size,
                screenshotsMaxSize = MAX_SCREENSHOTS
            )
        )
    }

    // region Observers
    private fun observeInputValidations(result: FormValidationResult<SupportInput>) {
        when (result) {
            is FormValidationResult.Single -> postDisposableCommands(SupportCommand.RenderValidations(result.validations))

            is FormValidationResult.Form -> if (result.areValid) {
                // The request is deferred, and the view formats the details and answers with
                // OnMessageFormatted.
                if (args.message != null) {
                    // The second value of the pair is passed as url.
                    val (code, message) = errorLoggerHelper.getErrorCodeAndUrl()
                    postDisposableCommands(
                        SupportCommand.FormatMessageDetails(
                            details = inputValidator.model.details,
                            url = message,
                            errorCode = code,
                            message = args.message
                        )
                    )
                } else {
                    // Call the api to deliver the contact form
                    sendSupportRequest.refresh(inputValidator.model)
                }

            } else {
                // An invalid whole form only shows the field errors, and no request is made.
                postDisposableCommands(SupportCommand.RenderValidations(result.validations))
            }
        }
    }

    private fun observeSendSupportRequest(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(SupportCommand.ChangeProgressBarVisibility(isVisible = true))

            is FetchState.Success -> postDisposableCommands(
                SupportCommand.ChangeProgressBarVisibility(isVisible = false),
                SupportCommand.NavigateToSupportConfirmationFragment
            )

            is FetchState.Error -> postDisposableCommands(
                SupportCommand.ChangeProgressBarVisibility(isVisible = false),
                SupportCommand.RenderErrorHandler(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }
    // endregion

    companion object {
        /**
         * Counts attached files only, not the placeholder.
         */
        private const val MAX_SCREENSHOTS = 5
    }
}
