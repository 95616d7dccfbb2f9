/*
 * Runs the meal prep edit screen: user events (toolbar back and save, the reset button, form
 * edits) are posted as MealPrepEditAction values, and renderCommand applies each
 * MealPrepEditCommand to the view, the form manager or navigation. On first launch it first posts
 * the createPrep navigation argument, then sets up the toolbar, the reset button and the form. The
 * four meal inputs are bound to their layout views through MealPrepEditFormManager, which reports
 * each change as a FormUpdated action. The form manager is kept for the fragment's whole life and
 * cleared in onDestroy.
 */
package com.velrodor.feature.mealprepedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentMealPrepEditBinding
import com.velrodor.feature.mealprepedit.form.MealPrepEditFormManager
import com.velrodor.feature.mealprepedit.form.MealPrepEditInput
import com.velrodor.feature.mealprepedit.interaction.MealPrepEditAction
import com.velrodor.feature.mealprepedit.interaction.MealPrepEditCommand

class MealPrepEditFragment :
    InteractionFragment<FragmentMealPrepEditBinding, MealPrepEditCommand, MealPrepEditAction, MealPrepEditViewModel>() {
    companion object {
        const val RESULT_KEY = "MealPrepEditFragmentResultKey"
        /**
         * Resolves to "MealPrepEditFragmentResultKey-resultCode", the bundle key for the code sent
         * under RESULT_KEY.
         */
        const val RESULT_CODE = "$RESULT_KEY-resultCode"
        /**
         * Resolves to "MealPrepEditFragmentResultKeyMealDetails", with no hyphen, unlike
         * RESULT_CODE.
         */
        const val RESULT_KEY_MEAL_DETAILS = "${RESULT_KEY}MealDetails"
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentMealPrepEditBinding.inflate(inflater, container, attachToParent)

    override val viewModel: MealPrepEditViewModel by viewModel()

    override fun hasBottomNavigation() = false

    /**
     * Created with the fragment rather than with its view, so it is cleared in onDestroy, not when
     * the view is destroyed.
     */
    private val formManager = MealPrepEditFormManager()

    private val args: MealPrepEditFragmentArgs by navArgs()

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        postAction(MealPrepEditAction.ScreenStarted(mealPrep = args.createPrep))

        setupToolbar()
        setupResetButton()
        setupForm()
    }

    override fun renderCommand(command: MealPrepEditCommand) {
        when (command) {
            MealPrepEditCommand.PopUp -> {
                findNavController().navigateUp()
            }
            is MealPrepEditCommand.SetRecipeName -> {
                binding.recipeName.setText(command.name)
            }
            is MealPrepEditCommand.SetFormFieldsVisibility -> {
                formManager.setVisibility(command.mealTypes)
            }
            is MealPrepEditCommand.SetFieldsValues -> {
                formManager.populateInputs(command.mealTypes, command.content)
            }
            is MealPrepEditCommand.SetProgress -> {
                binding.progressView.setVisible(command.isLoading)
            }
            is MealPrepEditCommand.ShowSnackbar -> {
                errorHandler.makeError(command.message)
            }
            is MealPrepEditCommand.SaveFragmentResult -> {
                saveFragmentResult(command.resultCode)
            }
            MealPrepEditCommand.ValidateForm -> {
                formManager.validate()
            }
        }
    }

    /**
     * Publishes two results: the code under RESULT_KEY, and an empty bundle under
     * RESULT_KEY_MEAL_DETAILS.
     */
    private fun saveFragmentResult(code: Int) {
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_CODE to code))

        setFragmentResult(RESULT_KEY_MEAL_DETAILS, bundleOf())
    }

    private fun setupForm() {
        // Builds one map entry for each MealPrepEditInput constant; because the when is an
        // exhaustive expression, a new constant will not compile until it is mapped to a view.
        val formMap = MealPrepEditInput.values().associateWith {
            when (it) {
                MealPrepEditInput.BREAKFAST -> binding.formLayout.breakfastMealPrep
                MealPrepEditInput.LUNCH -> binding.formLayout.lunchMealPrep
                MealPrepEditInput.DINNER -> binding.formLayout.dinnerMealPrep
                MealPrepEditInput.SNACKS -> binding.formLayout.snackMealPrep
            }
        }
        // Every change the form manager reports is forwarded through formUpdated as a FormUpdated
        // action.
        formManager.init(formMap) { formUpdated(it) }
    }

    private fun formUpdated(update: FormUpdate<MealPrepEditInput>) {
        postAction(MealPrepEditAction.FormUpdated(update))
    }

    private fun setupResetButton() {
        binding.resetToDefault.setOnClickListener {
            postAction(MealPrepEditAction.ResetToDefaultClicked)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Both icons hide the soft keyboard before posting their action, so it is closed
            // whatever the response.
            onLeftIconClick = {
                hideSoftKeyboard()
                postAction(MealPrepEditAction.BackClicked)
            }
            onRightIconClick = {
                hideSoftKeyboard()
                postAction(MealPrepEditAction.SaveClicked)
            }
        }
    }

    override fun onDestroy() {
        // Releases the form manager before the superclass tears down the fragment.
        formManager.clear()
        super.onDestroy()
    }

}
