/*
 * Instructions the view model posts to the recipe-note view: toggling progress, showing a note or
 * an error, and navigating up.
 */
package com.velrodor.feature.recipenote.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class RecipeNoteCommand : ViewCommand {
    data class ChangeProgressViewVisibility(val isVisible: Boolean) : RecipeNoteCommand()
    data class SetupNote(val note: String) : RecipeNoteCommand()
    data class RenderErrorSnackbar(val message: RString) : RecipeNoteCommand()
    /**
     * The view answers this with OnCurrentNoteReceived, which starts the save.
     */
    object GetCurrentNote : RecipeNoteCommand()
    object NavigateUp : RecipeNoteCommand()
}
