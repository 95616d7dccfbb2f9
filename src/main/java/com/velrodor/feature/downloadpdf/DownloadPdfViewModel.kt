/*
 * Drives the PDF download screen: on start it fetches a meal-plan or grocery-list PDF for the date
 * and plan type held in preferences, and the download manager turns it into a File. Download then
 * runs a fixed chain of commands (permission request, location picker, received Uri) before that
 * File is written to the chosen Uri. Each source is observed by one of two handlers that turn its
 * Progress, Success and Error states into UI commands.
 */
package com.velrodor.feature.downloadpdf

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.documentfile.provider.DocumentFile
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.fetchstate.successResult
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.repository.GroceryListRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.downloadpdf.interaction.DownloadPdfAction
import com.velrodor.feature.downloadpdf.interaction.DownloadPdfCommand
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import java.io.File

class DownloadPdfViewModel(
    mealPlanRepository: MealPlanRepository,
    groceryListRepository: GroceryListRepository,
    appPreferences: AppPreferences,
    private val downloadManager: DownloadPdfManager
) : InteractionViewModel<DownloadPdfCommand, DownloadPdfAction>() {

    /**
     * Date and plan type are read inside the block, not when the view model is built. The PDF
     * response is chained into saveToSelectedExternal, so the File only exists once both steps
     * complete.
     */
    private val mealPlanPdf: NoInputFetchStateLiveData<File> = sources.observable {
        mealPlanRepository.printMealPlan(
            appPreferences.selectedDate,
            appPreferences.selectedPlanType.queryParameter
        )
            .flatMap(downloadManager::saveToSelectedExternal)
    }.also { observe(it, ::observeDownloadPdf) }

    /**
     * Shares observeDownloadPdf with mealPlanPdf, so both PDFs drive the same SetGenerated and
     * error commands.
     */
    private val groceryListPdf: NoInputFetchStateLiveData<File> = sources.observable {
        groceryListRepository.printGroceryList(
            appPreferences.selectedDate,
            appPreferences.selectedPlanType.queryParameter
        )
            .flatMap(downloadManager::saveToSelectedExternal)
    }.also { observe(it, ::observeDownloadPdf) }

    /**
     * The argument pair is destructured into the generated File and the target Uri. The resulting
     * DocumentFile is reported through observeSavePdf.
     */
    private val saveFile: InputFetchStateLiveData<DocumentFile, Pair<File, Uri>> = sources.singleWithArg<DocumentFile, Pair<File, Uri>> { (file: File, uri: Uri) ->
        downloadManager.saveToSelectedLocation(file, uri)
    }.also { observe(it, ::observeSavePdf) }

    override fun onAction(action: DownloadPdfAction) { when (action) {
        is DownloadPdfAction.OnScreenStarted -> onScreenStarted(action.args)
        DownloadPdfAction.BackClicked ->
            postDisposableCommands(
                DownloadPdfCommand.NavigateBack
            )
        // Download does not save directly. It starts the sequence RequestPermission, then
        // PickLocation on PermissionGranted, then saving on UriReceived.
        DownloadPdfAction.DownloadClicked ->
            postDisposableCommands(
                DownloadPdfCommand.RequestPermission
            )
        DownloadPdfAction.PermissionGranted ->
            postDisposableCommands(
                DownloadPdfCommand.PickLocation
            )
        is DownloadPdfAction.UriReceived -> {
            uriReceived(action.uri, action.args)
        }
    } }

    /**
     * Uses the last successful PDF result. If generation has not succeeded, successResult is null,
     * the Uri is dropped and no command is posted. MealPrepContext reuses the meal-plan PDF, so
     * args must match those given to OnScreenStarted.
     */
    private fun uriReceived(uri: Uri, args: DownloadPdfArgs) = when (args) {
        DownloadPdfArgs.GroceryListContext -> groceryListPdf.successResult?.let { saveFile.refresh(it to uri) }
        DownloadPdfArgs.MealPlanContext -> mealPlanPdf.successResult?.let { saveFile.refresh(it to uri) }
        DownloadPdfArgs.MealPrepContext -> mealPlanPdf.successResult?.let { saveFile.refresh(it to uri) }
    }

    private fun onScreenStarted(args: DownloadPdfArgs) = when (args) {
        DownloadPdfArgs.GroceryListContext -> groceryListPdf.refresh()
        DownloadPdfArgs.MealPlanContext -> mealPlanPdf.refresh()
        DownloadPdfArgs.MealPrepContext -> mealPlanPdf.refresh()
    }

    /**
     * An error posts NavigateBack before the snackbar, leaving the screen because there is no File
     * to save. Progress posts SetGenerated(false), so a new refresh clears the generated flag.
     */
    @VisibleForTesting
    internal fun observeDownloadPdf(state: FetchState<File>) = when (state) {
        is FetchState.Progress ->
            postDisposableCommands(
                DownloadPdfCommand.SetGenerated(false)
            )
        is FetchState.Success ->
            postDisposableCommands(
                DownloadPdfCommand.SetGenerated(true)
            )
        is FetchState.Error ->
            postDisposableCommands(
                DownloadPdfCommand.NavigateBack,
                DownloadPdfCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
    }

    /**
     * Success and Error both post SetLoadingButton(false), so the button never stays in its
     * loading state after a save attempt ends.
     */
    @VisibleForTesting
    internal fun observeSavePdf(state: FetchState<DocumentFile>) = when (state) {
        is FetchState.Progress ->
            postDisposableCommands(
                DownloadPdfCommand.SetLoadingButton(true)
            )
        is FetchState.Success ->
            postDisposableCommands(
                DownloadPdfCommand.SetLoadingButton(false),
                DownloadPdfCommand.ShowSnackbar(R.string.saved.toStrRes())
            )
        is FetchState.Error ->
            postDisposableCommands(
                DownloadPdfCommand.SetLoadingButton(false),
                DownloadPdfCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause))
            )
    }
}
