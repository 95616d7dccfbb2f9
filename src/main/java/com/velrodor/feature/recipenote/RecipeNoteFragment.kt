/*
 * Runs the recipe-note screen: it shows the recipe title and thumbnail from its navigation
 * arguments and lets the user edit a note. Toolbar clicks become actions for RecipeNoteViewModel,
 * and the view model's commands are rendered back onto the views. The fragment never reads or
 * saves the note itself. When the view model sends GetCurrentNote, the fragment replies with the
 * edit text's contents. Analytics events are logged next to each user action.
 */
package com.velrodor.feature.recipenote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentRecipeNoteBinding
import com.velrodor.feature.recipenote.interaction.RecipeNoteAction
import com.velrodor.feature.recipenote.interaction.RecipeNoteCommand
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.firebase.FirebaseBaseParams
import com.velrodor.firebase.FirebaseEvents

class RecipeNoteFragment : InteractionFragment<FragmentRecipeNoteBinding, RecipeNoteCommand, RecipeNoteAction, RecipeNoteViewModel>() {

    // Created through the DI-backed factory that receives a SavedStateHandle
    override val viewModel: RecipeNoteViewModel by viewModel()

    /**
     * Lazy, so the arguments bundle is first read in onFirstLaunch, when the fragment is attached.
     * fromBundle throws IllegalArgumentException if recipeNoteArgs is missing or null.
     */
    private val args: RecipeNoteArgs by lazy { RecipeNoteFragmentArgs.fromBundle(requireArguments()).recipeNoteArgs }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecipeNoteBinding = FragmentRecipeNoteBinding.inflate(inflater, parent, attachToParent)

    override fun hasBottomNavigation() = false

    /**
     * The toolbar and header are filled from args before OnScreenStarted is posted. This way the
     * title and thumbnail show without waiting on the view model.
     */
    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupTitleAndThumb()
        postAction(RecipeNoteAction.OnScreenStarted(args))
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_RECIPE_NOTES.value, null)
    }

    override fun renderCommand(command: RecipeNoteCommand) {
        when (command) {
            RecipeNoteCommand.NavigateUp ->
                findNavController().navigateUp()
            is RecipeNoteCommand.ChangeProgressViewVisibility ->
                binding.progressView.setVisible(command.isVisible)
            is RecipeNoteCommand.RenderErrorSnackbar ->
                errorHandler.makeError(command.message)
            is RecipeNoteCommand.SetupNote ->
                binding.notesEditText.setText(command.note)
            // This is a request/response round trip: the view model asks for the typed note and
            // gets it back as a String. An empty field sends "".
            RecipeNoteCommand.GetCurrentNote ->
                postAction(RecipeNoteAction.OnCurrentNoteReceived(binding.notesEditText.text.toString()))
        }
    }

    private fun setupTitleAndThumb() = with(binding) {
        recipeTitle.text = args.title
        thumb.loadImage(args.thumb)
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            onLeftIconClick = {
                postAction(RecipeNoteAction.OnLeftToolbarIconClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.RECIPE_NOTES_BACK_SELECTED.value, null)
            }
            // The accept event carries args.recipeId as its item-id parameter. The back event logs
            // no parameters.
            onRightIconClick = {
                postAction(RecipeNoteAction.OnRightToolbarIconClicked)
                firebaseAnalytics.logEvent(
                    FirebaseEvents.RECIPE_NOTES_ACCEPT_SELECTED.value,
                    bundleOf(FirebaseBaseParams.itemIdPair(args.recipeId)),
                )
            }
        }
    }
}
