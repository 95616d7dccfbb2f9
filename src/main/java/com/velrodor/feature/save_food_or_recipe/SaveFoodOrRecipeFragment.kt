/*
 * A bottom sheet that lets the user save a food or a recipe, optionally also adding it to the
 * macro tracker or the meal plan. setupView labels the buttons from the parsed arguments and shows
 * the extra buttons based on the navigation context, and setupListeners turns each click into an
 * action for the view model. The view model answers with commands: one publishes the chosen result
 * to the caller as a fragment result, and the other closes the sheet by navigating up.
 */
package com.velrodor.feature.save_food_or_recipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.ui.components.bottomsheet.InteractionBottomSheetFragment
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.databinding.FragmentSaveBinding
import com.velrodor.feature.save_food_or_recipe.interaction.SaveFoodOrRecipeAction
import com.velrodor.feature.save_food_or_recipe.interaction.SaveFoodOrRecipeCommand
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeType

class SaveFoodOrRecipeFragment :
    InteractionBottomSheetFragment<FragmentSaveBinding, SaveFoodOrRecipeCommand, SaveFoodOrRecipeAction, SaveFoodOrRecipeViewModel>() {

    override val viewModel: SaveFoodOrRecipeViewModel by viewModel()
    /**
     * Parsed once, on first access; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args: SaveFoodOrRecipeArgs by lazy {
        SaveFoodOrRecipeFragmentArgs.fromBundle(requireArguments()).saveFoodOrRecipeArgs
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSaveBinding {
        return FragmentSaveBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
    }

    override fun renderCommand(command: SaveFoodOrRecipeCommand) {
        when (command) {
            is SaveFoodOrRecipeCommand.SaveFragmentResult -> saveResult(command.result)
            // Publishing a result does not close the sheet, so closing depends on a separate
            // Dismiss command.
            SaveFoodOrRecipeCommand.Dismiss -> findNavController().navigateUp()
        }
    }

    /**
     * A listener registered for RESULT_KEY on the fragment manager receives the bundle and reads
     * the value under RESULT; bundleOf throws if the result is not a Bundle-storable type.
     */
    private fun saveResult(result: SaveFoodOrRecipeResult) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(
                RESULT to result
            )
        )
    }

    private fun setupView() {
        // The when has no else branch, so it must cover every SaveFoodOrRecipeType value to
        // compile.
        fun getNavigationType(): String {
            return when (args.type) {
                SaveFoodOrRecipeType.FOOD -> getString(R.string.food)
                SaveFoodOrRecipeType.RECIPE -> getString(R.string.recipe)
            }
        }

        binding.apply {
            save.text = getString(R.string.save_with_arg, getNavigationType())
            saveAndAddToMacroTracker.apply {
                text = getString(R.string.save_with_arg_and_add_to_macro_tracker, getNavigationType())
                // Each extra button appears only for its matching context, so elsewhere only the
                // plain save button is shown.
                isVisible = args.navigationContext is NavigationContext.MacroTracker
            }
            saveAndAddToMealPlan.apply {
                text = getString(R.string.save_with_arg_and_add_to_meal_plan, getNavigationType())
                isVisible = args.navigationContext is NavigationContext.MealPlan
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            save.setOnClickListener { postAction(SaveFoodOrRecipeAction.OnSaveClicked) }
            saveAndAddToMacroTracker.setOnClickListener { postAction(SaveFoodOrRecipeAction.OnSaveAndAddToMacroTrackerClicked) }
            saveAndAddToMealPlan.setOnClickListener { postAction(SaveFoodOrRecipeAction.OnSaveAndAddToMealPlanClicked) }
        }
    }

    companion object {
        /**
         * These resolve to "SaveFoodOrRecipeFragmentResultKey" and
         * "SaveFoodOrRecipeFragmentResult", so renaming the class changes both keys for every
         * caller.
         */
        val RESULT_KEY = SaveFoodOrRecipeFragment::class.simpleName + "ResultKey"
        val RESULT = SaveFoodOrRecipeFragment::class.simpleName + "Result"
    }
}
