/*
 * Hosts the time step of recipe creation. It binds the prep, cook and total time inputs to a form
 * manager and forwards each form change to its view model as an action. It then carries out the
 * view model's commands: it fills the inputs, validates them, shows errors, or reports the TIME
 * step as validated to the parent recipe view model.
 */
package com.velrodor.feature.create_meal.recipe.steps.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentCreateRecipeTimeBinding
import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeFormManager
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInput
import com.velrodor.feature.create_meal.recipe.steps.time.interaction.CreateRecipeTimeAction
import com.velrodor.feature.create_meal.recipe.steps.time.interaction.CreateRecipeTimeCommand

class CreateRecipeTimeFragment :
    InteractionFragment<
        FragmentCreateRecipeTimeBinding,
        CreateRecipeTimeCommand,
        CreateRecipeTimeAction,
        CreateRecipeTimeViewModel>() {

    companion object {
        fun newInstance(): CreateRecipeTimeFragment {
            return CreateRecipeTimeFragment()
        }
    }

    override val useCachedView: Boolean = false

    // Both view models are scoped to the parent fragment
    override val viewModel: CreateRecipeTimeViewModel by parentFragmentViewModel()

    /**
     * Receives stepPageValidated for CreateRecipeStep.TIME when a ConfirmValidated command
     * arrives.
     */
    private val parentViewModel: CreateRecipeViewModel by parentFragmentViewModel()

    /**
     * Created once per fragment instance, given its fields in setupForm and released in onDestroy.
     */
    private val formManager = CreateRecipeTimeFormManager()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentCreateRecipeTimeBinding {
        return FragmentCreateRecipeTimeBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        // The form is wired before ViewCreated is posted, so a PopulateInputs reply has fields to
        // fill.
        setupForm()
        postAction(CreateRecipeTimeAction.ViewCreated)
    }

    override fun renderCommand(command: CreateRecipeTimeCommand) {
        when (command) {
            is CreateRecipeTimeCommand.RenderValidations ->
                formManager.renderValidations(requireContext(), binding.scrollView, command.validation)
            is CreateRecipeTimeCommand.PopulateInputs ->
                formManager.populateInputs(command.model)
            CreateRecipeTimeCommand.ValidateForm ->
                formManager.validate()
            CreateRecipeTimeCommand.ConfirmValidated ->
                parentViewModel.stepPageValidated(CreateRecipeStep.TIME)
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    private fun setupForm() {
        // Every enum value gets its view. The when has no else, so a new input will not compile
        // until it is mapped here.
        val fieldsMap = CreateRecipeTimeInput.values()
            .associateWith {
                when (it) {
                    CreateRecipeTimeInput.PREP_TIME -> binding.prepTime
                    CreateRecipeTimeInput.COOK_TIME -> binding.cookTime
                    CreateRecipeTimeInput.TOTAL_TIME -> binding.totalTime
                }
            }

        formManager.init(fieldsMap, true) {
            // Each form change goes to the view model, which validates it and saves the model to
            // storage.
            postAction(CreateRecipeTimeAction.FormUpdated(it))
        }
    }

    override fun onDestroy() {
        // The manager is cleared before the superclass teardown runs.
        formManager.clear()
        super.onDestroy()
    }

}
