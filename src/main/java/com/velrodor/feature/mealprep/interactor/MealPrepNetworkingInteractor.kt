/*
 * Loads the meal preps for the stored date and plan type together with their matching
 * create-meal-prep entries, and turns each fetch state into UI commands. One fetch source zips the
 * two repository requests into a pair. An observer attached when that property is built maps
 * progress, success and error to MealPrepCommand posts. fetchMealPreps starts a load, and
 * getCreateMealPrep searches the second half of the last successful pair.
 */
package com.velrodor.feature.mealprep.interactor

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.fetchstate.successResult
import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepUiMapper
import com.velrodor.base.datasource.mapper.mealprep.MealPrepsUiMapper
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.repository.MealPrepRepository
import com.velrodor.base.datasource.repository.exception.UnknownErrorException
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.interactor.BaseInteractor
import com.velrodor.base.ui.delegates.mealprep.UiMealPrep
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.feature.mealprep.interaction.MealPrepCommand
import com.velrodor.feature.mealprep.model.UiMealPreps
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep
import io.reactivex.rxkotlin.zipWith
import kotlin.Pair

class MealPrepNetworkingInteractor(
    mealPrepRepository: MealPrepRepository,
    mealPrepsUiMapper: MealPrepsUiMapper,
    createPrepsUiMapper: CreateMealPrepUiMapper,
    private val appPreferences: AppPreferences
) : BaseInteractor<MealPrepCommand>() {

    /**
     * Each fetch maps both responses, and zipWith pairs them, so a pair is emitted only when both
     * requests succeed; an error from either one fails the whole fetch.
     */
    private val mealPreps: NoInputFetchStateLiveData<Pair<UiMealPreps, List<UiCreateMealPrep>>> =
        getSources()
            .single {
                // Both requests use the same date and plan type, read once per fetch
                val selectedDate = appPreferences.selectedDate
                val planType = appPreferences.selectedPlanType.queryParameter
                mealPrepRepository
                    .getMealPreps(selectedDate, planType)
                    .map { mealPrepsUiMapper.mapToUi(it.data) }
                    .zipWith(
                        mealPrepRepository
                            .getCreateMealPrep(selectedDate, planType)
                            .map { response ->
                                response.data.map { createPrepsUiMapper.mapToUi(it) }
                            }
                    )
            }
            .also { observe(it, ::observeMealPreps) }

    /**
     * Re-runs the zipped load; results reach the screen through observeMealPreps, not through a
     * return value.
     */
    fun fetchMealPreps() {
        mealPreps.refresh()
    }

    /**
     * Matches on recipe itemId and returns the first hit; null when there is no successful result
     * yet or no create entry has that itemId.
     */
    fun getCreateMealPrep(prep: UiMealPrep): UiCreateMealPrep? {
        return mealPreps
            .successResult
            ?.second
            ?.find { createPrep -> createPrep.recipe.itemId == prep.recipe.itemId }
    }

    private fun observeMealPreps(state: FetchState<Pair<UiMealPreps, List<UiCreateMealPrep>>>) {
        // On success only the first half of the pair is submitted for display, while the create
        // entries stay held for getCreateMealPrep.
        when (state) {
            is FetchState.Progress -> postDisposableCommands(
                MealPrepCommand.SetProgress(isLoading = true)
            )
            is FetchState.Success -> postCommands(
                MealPrepCommand.RenderLayout,
                MealPrepCommand.SubmitPreps(state.result.first),
                MealPrepCommand.SetProgress(isLoading = false)
            )
            is FetchState.Error -> {
                // Both error branches clear the progress flag; an UnknownErrorException shows the
                // fixed no-data string instead of a message resolved from the cause.
                if (state.cause is UnknownErrorException) {
                    postCommands(MealPrepCommand.RenderError(R.string.oops_no_data.toStrRes()))
                    postDisposableCommands(MealPrepCommand.SetProgress(isLoading = false))
                } else {
                    postCommands(
                        MealPrepCommand.RenderError(ErrorMessageResolver.resolve(state.cause))
                    )
                    postDisposableCommands(MealPrepCommand.SetProgress(isLoading = false))
                }
            }
        }
    }
}
