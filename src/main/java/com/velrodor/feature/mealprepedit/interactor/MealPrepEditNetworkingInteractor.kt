/*
 * Runs the save and reset-to-default network calls for the meal-prep edit screen and turns their
 * progress into screen commands. Each public method passes its input to a fetch source built in a
 * field initializer. The repository call runs when the source is refreshed. Each source has an
 * observer attached when it is created, and that observer posts the commands for each fetch state.
 * Both flows show progress, and on success they save a fragment result, pop the screen and show a
 * snackbar.
 */
package com.velrodor.feature.mealprepedit.interactor

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepRequestMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.repository.MealPrepRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.rx.RxSources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.interactor.BaseInteractor
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.mealprepedit.form.MealPrepEditInputModel
import com.velrodor.feature.mealprepedit.interaction.MealPrepEditCommand
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep
import kotlin.random.Random

/**
 * The constructor dependencies are not kept as properties; only the two source lambdas below
 * capture and use them.
 */
class MealPrepEditNetworkingInteractor(
    mealPrepRepository: MealPrepRepository,
    shortRecipeUiMapper: ShortRecipeUiMapper,
    createMealPrepRequestMapper: CreateMealPrepRequestMapper,
) : BaseInteractor<MealPrepEditCommand>() {

    /**
     * Maps the form model and the meal prep into a network request, then maps the response's data
     * into a short recipe. The observer is attached inside apply so that states are delivered as
     * soon as the source exists.
     */
    private val createMealPrep: InputFetchStateLiveData<UiShortRecipe, CreateMealPrepArgs> = getSources().singleWithArg { createMealPrepInput: CreateMealPrepArgs ->
        val request = createMealPrepRequestMapper.mapToNetwork(createMealPrepInput.inputModel, createMealPrepInput.createMealPrep)
        mealPrepRepository.createMealPrep(request).map { shortRecipeUiMapper.mapToUi(it.data) }
    }
        .apply { observe(this, ::observeCreateMealPrep) }

    /**
     * Only the recipe's itemId is sent to the repository, and the call yields no data (Unit).
     */
    private val resetToDefault: InputFetchStateLiveData<Unit, UiShortRecipe> = getSources().singleWithArg { recipe: UiShortRecipe ->
        mealPrepRepository.resetMealPrepToDefault(recipe.itemId)
    }
        .apply { observe(this, ::observeResetToDefault) }

    /**
     * Both values are wrapped in one args object because the source accepts a single argument.
     */
    fun createMealPrep(model: MealPrepEditInputModel, prep: UiCreateMealPrep) {
        this.createMealPrep.refresh(CreateMealPrepArgs(model, prep))
    }

    fun resetToDefault(recipe: UiShortRecipe) {
        this.resetToDefault.refresh(recipe)
    }

    /**
     * On success, the fragment result gets a fresh random number, and it is saved before PopUp
     * closes the screen. Errors clear the progress indicator but leave the screen open.
     */
    private fun observeCreateMealPrep(state: FetchState<UiShortRecipe>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                MealPrepEditCommand.SetProgress(true),
            )

            is FetchState.Success -> postDisposableCommands(
                MealPrepEditCommand.SaveFragmentResult(Random.nextInt()),
                MealPrepEditCommand.SetProgress(false),
                MealPrepEditCommand.PopUp,
                MealPrepEditCommand.ShowSnackbar(R.string.meal_prep_updated.toStrRes()),
            )

            is FetchState.Error -> postDisposableCommands(
                MealPrepEditCommand.SetProgress(false),
                MealPrepEditCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)),
            )
        }
    }

    /**
     * This follows the same command order as the save flow. Only the success snackbar text
     * differs.
     */
    private fun observeResetToDefault(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                MealPrepEditCommand.SetProgress(true),
            )

            is FetchState.Success -> postDisposableCommands(
                MealPrepEditCommand.SaveFragmentResult(Random.nextInt()),
                MealPrepEditCommand.SetProgress(false),
                MealPrepEditCommand.PopUp,
                MealPrepEditCommand.ShowSnackbar(R.string.done.toStrRes()),
            )

            is FetchState.Error -> postDisposableCommands(
                MealPrepEditCommand.SetProgress(false),
                MealPrepEditCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)),
            )
        }
    }

    /**
     * This pairs the form model with the meal prep so that singleWithArg receives both as a single
     * argument.
     */
    private data class CreateMealPrepArgs(
        val inputModel: MealPrepEditInputModel,
        val createMealPrep: UiCreateMealPrep,
    )

}
