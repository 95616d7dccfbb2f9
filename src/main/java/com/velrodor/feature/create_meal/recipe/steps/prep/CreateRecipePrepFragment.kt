/*
 * Shows the prep-instructions form for one step of recipe creation and relays it to its view
 * model: four inputs (breakfast, lunch, dinner, snack) are registered with a form manager, each
 * field change is posted as an action, and commands coming back are rendered by the manager or
 * passed on to the parent recipe view model. Both view models are obtained through
 * parentFragmentViewModel, and the form must be set up before the ViewCreated action is posted.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentCreateRecipePrepBinding
import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepFormManager
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInput
import com.velrodor.feature.create_meal.recipe.steps.prep.interaction.CreateRecipePrepAction
import com.velrodor.feature.create_meal.recipe.steps.prep.interaction.CreateRecipePrepCommand

internal class CreateRecipePrepFragment : InteractionFragment<
        FragmentCreateRecipePrepBinding,
    CreateRecipePrepCommand,
    CreateRecipePrepAction,
    CreateRecipePrepViewModel>() {

    /**
     * ConfirmValidated is the only command that reaches parentViewModel, reporting this page as
     * the PREP step.
     */
    override val viewModel: CreateRecipePrepViewModel by parentFragmentViewModel<CreateRecipePrepViewModel>()
    private val parentViewModel: CreateRecipeViewModel by parentFragmentViewModel<CreateRecipeViewModel>()

    /**
     * Created with the fragment but unusable until setupForm calls init on each launch.
     */
    private val formManager = CreateRecipePrepFormManager()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreateRecipePrepBinding =
        FragmentCreateRecipePrepBinding.inflate(inflater, parent, attachToParent)

    /**
     * setupForm runs first so that a PopulateInputs reply to ViewCreated finds the inputs already
     * registered.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupForm()
        postAction(CreateRecipePrepAction.ViewCreated)
    }

    override fun hasBottomNavigation(): Boolean = false

    override fun renderCommand(command: CreateRecipePrepCommand) {
        when (command) {
            is CreateRecipePrepCommand.RenderValidations -> formManager.renderValidations(requireContext(), command.validation)
            is CreateRecipePrepCommand.PopulateInputs -> formManager.populateInputs(command.model)
            // The manager's validate produces the result that later comes back as ConfirmValidated
            // or RenderValidations.
            CreateRecipePrepCommand.ValidateForm -> formManager.validate()
            CreateRecipePrepCommand.ConfirmValidated -> parentViewModel.stepPageValidated(CreateRecipeStep.PREP)
            CreateRecipePrepCommand.ClearFocus -> requireView().clearFocus()
        }
    }

    /**
     * Private Methods
     */
    private fun setupForm() {
        // The when covers every enum value with no else branch, so a new CreateRecipePrepInput
        // constant will not compile until it is mapped to a view here.
        val providerMap = CreateRecipePrepInput.values().associateWith { when (it) {
            CreateRecipePrepInput.BREAKFAST -> binding.optionalInstructionsForm.breakfastMealPrep
            CreateRecipePrepInput.LUNCH -> binding.optionalInstructionsForm.lunchMealPrep
            CreateRecipePrepInput.DINNER -> binding.optionalInstructionsForm.dinnerMealPrep
            CreateRecipePrepInput.SNACK -> binding.optionalInstructionsForm.snackMealPrep
        }}

        // With field updates on, each change is posted as FormUpdated, which the view model
        // validates and saves to storage.
        formManager.init(providerMap, withFieldUpdates = true) { update -> postAction(CreateRecipePrepAction.FormUpdated(update)) }
    }

    companion object {
        fun newInstance(): CreateRecipePrepFragment = CreateRecipePrepFragment()
    }
}
