/*
 * Drives a recipe-note screen by loading a recipe's note when the screen starts and saving the
 * edited text when the user confirms. View actions come in through onAction, which either posts
 * commands straight back to the view or refreshes one of two repository-backed requests. Each
 * request's FetchState is observed and turned into progress, note, error-snackbar or navigation
 * commands. Saving is a round trip: the right toolbar icon asks the view for its current text, and
 * the view's reply starts the update. The recipe id stored from the start action feeds both
 * requests.
 */
package com.velrodor.feature.recipenote

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.fetchstate.FetchState.Error
import com.velrodor.base.datasource.fetchstate.FetchState.Progress
import com.velrodor.base.datasource.fetchstate.FetchState.Success
import com.velrodor.base.datasource.model.recipe.NetworkRecipeNoteBody
import com.velrodor.base.datasource.model.recipe.NetworkRecipeNoteResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.recipenote.interaction.RecipeNoteAction
import com.velrodor.feature.recipenote.interaction.RecipeNoteAction.OnCurrentNoteReceived
import com.velrodor.feature.recipenote.interaction.RecipeNoteAction.OnLeftToolbarIconClicked
import com.velrodor.feature.recipenote.interaction.RecipeNoteAction.OnRightToolbarIconClicked
import com.velrodor.feature.recipenote.interaction.RecipeNoteAction.OnScreenStarted
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand.ChangeProgressViewVisibility
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand.GetCurrentNote
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand.NavigateUp
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand.RenderErrorSnackbar
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand.SetupNote
import com.velrodor.feature.recipenote.model.RecipeNoteArgs

class RecipeNoteViewModel(
    recipesRepository: RecipesRepository
) : InteractionViewModel<RecipeNoteCommand, RecipeNoteAction>() {

    /**
     * Set only by onScreenStarted and read when a note comes back for saving, so OnScreenStarted
     * has to be handled before OnCurrentNoteReceived or the lateinit read throws.
     */
    private lateinit var args: RecipeNoteArgs

    /**
     * Takes the recipe id as input and hands every state it emits to observeGetRecipeNoteRequest.
     */
    private val getRecipeNoteRequest: InputFetchStateLiveData
    <NetworkRecipeNoteResponse, Long> = getSources().singleSingleEventWithArg<NetworkRecipeNoteResponse, Long> { recipeId ->
        recipesRepository.getRecipeNote(recipeId)
    }.also { observe(it, ::observeGetRecipeNoteRequest) }

    /**
     * Takes the recipe id paired with the note text, wraps the text in NetworkRecipeNoteBody and
     * hands every state to observeUpdateRecipeNoteRequest.
     */
    private val updateRecipeNoteRequest: InputFetchStateLiveData
    <Unit, Pair<Long, String>> = getSources().singleSingleEventWithArg<Unit, Pair<Long, String>> { (recipeId, note) ->
        recipesRepository.updateRecipeNote(
            recipeId = recipeId,
            body = NetworkRecipeNoteBody(note)
        )
    }.also { observe(it, ::observeUpdateRecipeNoteRequest) }

    override fun onAction(action: RecipeNoteAction) {
        when (action) {
            OnLeftToolbarIconClicked -> {
                postDisposableCommands(NavigateUp)
            }
            OnRightToolbarIconClicked -> {
                // Does not save here; the view answers GetCurrentNote with OnCurrentNoteReceived,
                // which carries the text to save.
                postDisposableCommands(GetCurrentNote)
            }
            is OnScreenStarted -> onScreenStarted(action.args)
            is OnCurrentNoteReceived -> {
                // For example, recipe 42 with the text "less salt" refreshes the update request
                // with Pair(42, "less salt").
                updateRecipeNoteRequest.refresh(Pair(args.recipeId, action.note))
            }
        }
    }

    private fun onScreenStarted(args: RecipeNoteArgs) {
        this.args = args
        getRecipeNoteRequest.refresh(input = args.recipeId)
    }

    private fun observeGetRecipeNoteRequest(state: FetchState<NetworkRecipeNoteResponse>) {
        when (state) {
            is Progress -> {
                // Both requests share this one progress view, and each of their Success and Error
                // branches hides it again.
                postDisposableCommands(ChangeProgressViewVisibility(isVisible = true))
            }
            is Success -> {
                // A null note from the server becomes an empty string, so SetupNote is always
                // given text.
                val note = state.result.data.note.orEmpty()
                postDisposableCommands(
                    ChangeProgressViewVisibility(isVisible = false),
                    SetupNote(note)
                )
            }
            is Error -> {
                postDisposableCommands(
                    ChangeProgressViewVisibility(isVisible = false),
                    RenderErrorSnackbar(ErrorMessageResolver.resolve(cause = state.cause))
                )
            }
        }
    }

    private fun observeUpdateRecipeNoteRequest(state: FetchState<Unit>) {
        when (state) {
            is Progress -> {
                postDisposableCommands(ChangeProgressViewVisibility(isVisible = true))
            }
            is Success -> {
                // The screen closes only after the server confirms the save; on Error it stays
                // open and only the snackbar is shown.
                postDisposableCommands(
                    ChangeProgressViewVisibility(isVisible = false),
                    NavigateUp
                )
            }
            is Error -> {
                postDisposableCommands(
                    ChangeProgressViewVisibility(isVisible = false),
                    RenderErrorSnackbar(ErrorMessageResolver.resolve(cause = state.cause))
                )
            }
        }
    }
}
