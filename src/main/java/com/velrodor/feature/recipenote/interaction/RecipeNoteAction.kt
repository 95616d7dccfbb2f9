/*
 * Events the recipe-note view sends to its view model: the screen starting with its arguments,
 * toolbar taps, and the reply that carries the current note text.
 */
package com.velrodor.feature.recipenote.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipenote.model.RecipeNoteArgs

sealed class RecipeNoteAction : ViewAction {
    data class OnScreenStarted(val args: RecipeNoteArgs) : RecipeNoteAction()
    data class OnCurrentNoteReceived(val note: String) : RecipeNoteAction()
    object OnLeftToolbarIconClicked : RecipeNoteAction()
    object OnRightToolbarIconClicked : RecipeNoteAction()
}
