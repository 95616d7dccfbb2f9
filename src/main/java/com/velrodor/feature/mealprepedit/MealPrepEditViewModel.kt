/*
 * Runs the meal prep edit screen: view actions become posted commands, form updates go to the
 * validator, and a valid whole form is saved through the networking interactor. ScreenStarted
 * stores the meal prep that ResetToDefaultClicked and saving later read, so it must arrive first,
 * or the lateinit property throws UninitializedPropertyAccessException. Saving takes two steps:
 * SaveClicked posts ValidateForm, and the validator's Form result, observed from init, then
 * triggers createMealPrep.
 */
package com.velrodor.feature.mealprepedit

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.mealprepedit.form.MealPrepEditInput
import com.velrodor.feature.mealprepedit.form.MealPrepEditInputValidator
import com.velrodor.feature.mealprepedit.interaction.MealPrepEditAction
import com.velrodor.feature.mealprepedit.interaction.MealPrepEditCommand
import com.velrodor.feature.mealprepedit.interactor.MealPrepEditNetworkingInteractor
import com.velrodor.feature.mealprepedit.mapper.CreateMealPrepInternalMapper
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep

class MealPrepEditViewModel(
  private val inputValidator: MealPrepEditInputValidator,
  private val networkInteractor: MealPrepEditNetworkingInteractor,
  private val mealPrepContentMapper: CreateMealPrepInternalMapper
  ) : InteractionViewModel<MealPrepEditCommand, MealPrepEditAction>(networkInteractor) {

    /**
     * Assigned only by ScreenStarted; a repeated ScreenStarted replaces it.
     */
    private lateinit var mealPrep : UiCreateMealPrep

    init {
      // Subscribing in init means validation results are handled from construction onward, before
      // any action arrives.
      observe(inputValidator.validations, ::observeFormValidation)
    }

    override fun onAction(action: MealPrepEditAction) {
      when (action) {
        is MealPrepEditAction.ScreenStarted -> {
          mealPrep = action.mealPrep
          val recipeName = mealPrep.recipe.title
          val types = mealPrep.mealTypes
          // The mapper turns the recipe's mealPreparation into the form content that
          // SetFieldsValues fills in, together with the meal types.
          val content = mealPrepContentMapper.mapToModel(mealPrep.recipe.mealPreparation)
          postDisposableCommands(
            MealPrepEditCommand.SetRecipeName(recipeName),
            MealPrepEditCommand.SetFormFieldsVisibility(types),
            MealPrepEditCommand.SetFieldsValues(types, content)
          )
        }
        MealPrepEditAction.BackClicked -> {
          postDisposableCommands(MealPrepEditCommand.PopUp)
        }
        MealPrepEditAction.SaveClicked -> {
          // Nothing is saved here; the view is asked to validate, and the outcome comes back
          // through observeFormValidation.
          postDisposableCommands(MealPrepEditCommand.ValidateForm)
        }
        is MealPrepEditAction.FormUpdated -> {
          inputValidator.submitFormUpdate(action.update)
        }
        MealPrepEditAction.ResetToDefaultClicked -> {
          networkInteractor.resetToDefault(mealPrep.recipe)
        }
      }
    }

    // Saves the meal prep once the whole form has passed validation
    internal fun observeFormValidation(result: FormValidationResult<MealPrepEditInput>) {
      // Single results for one field are ignored; only the whole-form result can start a save.
      when (result) {
        is FormValidationResult.Single -> {
        }
        is FormValidationResult.Form -> {
          if (result.areValid) {
            // The validator's current model is sent together with the meal prep stored at
            // ScreenStarted.
            networkInteractor.createMealPrep(inputValidator.model, mealPrep)
          }
        }
      }
    }

  }
