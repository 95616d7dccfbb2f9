/*
 * Runs the add-step screen by sending start, toolbar taps and form edits to the view model as
 * actions, and carrying out each command it sends back: navigating up, showing an error,
 * validating or filling the form, or publishing the result. The form manager is bound to the input
 * views in setupForm and is released in onDestroy. The finished step goes to the caller through
 * the fragment result API, under RESULT_KEY with the step stored at RESULT_STEP.
 */
package com.velrodor.feature.addstep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentAddStepBinding
import com.velrodor.feature.addstep.interaction.AddStepAction
import com.velrodor.feature.addstep.interaction.AddStepCommand
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.validation.AddStepFormManager
import com.velrodor.feature.addstep.validation.AddStepInput

class AddStepFragment :
    InteractionFragment<FragmentAddStepBinding, AddStepCommand, AddStepAction, AddStepViewModel>() {

    override val viewModel: AddStepViewModel by viewModel()
    private val args: AddStepFragmentArgs by navArgs()
    /**
     * Created with the fragment instance and cleared in onDestroy, so one manager serves the
     * fragment's whole lifetime.
     */
    private val formManager = AddStepFormManager()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentAddStepBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        // Sends the view model the source taken from the navigation arguments before the toolbar
        // and form are wired.
        postAction(AddStepAction.ScreenStarted(args.source))
        setupToolbar()
        setupForm()
    }

    override fun renderCommand(command: AddStepCommand) {
        when (command) {
            AddStepCommand.NavigateUp -> findNavController().navigateUp()
            is AddStepCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            // Validation runs inside the form manager, because it holds the input views.
            AddStepCommand.ValidateForm -> formManager.validate()
            is AddStepCommand.RenderValidations -> formManager.renderValidations(
                context = requireContext(),
                validations = command.validations
            )
            is AddStepCommand.PopulateInput -> formManager.populateInputs(step = command.step)
            is AddStepCommand.SaveFragmentResult -> saveFragmentResult(command.result)
        }
    }

    private fun saveFragmentResult(result: AddStepResult) {
        // A listener registered for RESULT_KEY gets a bundle whose RESULT_STEP entry holds the
        // result, so both keys must match on the listening side.
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_STEP to result))
    }

    private fun setupForm() {
        formManager.init(
            inputs = AddStepInput.values().associateWith {
                when (it) {
                    AddStepInput.NOTES -> binding.notes
                }
            }
        ) {
            // Every form change the manager reports is forwarded as a FormUpdated action.
            postAction(action = AddStepAction.FormUpdated(update = it))
        }

        // Notes-specific setup on top of the generic input binding above.
        formManager.otherInputConfig(notes = binding.notes)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        // The keyboard is hidden before the action is posted, so it is closed before the view
        // model reacts, for example by navigating up.
        onLeftIconClick = {
            hideSoftKeyboard()
            postAction(action = AddStepAction.BackClicked)
        }
        onRightIconClick = {
            hideSoftKeyboard()
            postAction(action = AddStepAction.SaveClicked)
        }
    }

    override fun onDestroy() {
        // The manager is cleared before the base class tears down.
        formManager.clear()
        super.onDestroy()
    }

    override fun hasBottomNavigation(): Boolean = false

    companion object {
        const val RESULT_KEY = "AddStepFragmentResult"
        /**
         * Resolves to "AddStepFragmentResult-addedStep".
         */
        const val RESULT_STEP = RESULT_KEY + "-addedStep"
    }
}
