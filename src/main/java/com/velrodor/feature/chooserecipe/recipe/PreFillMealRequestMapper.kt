/*
 * Pre-fills a week meal and, alongside it, loads the user and then that user's macro tracker. Both
 * results are emitted together as a pair of MealPlanUpdates and the tracker response.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.mealplan.PreFillWeekMealBody
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class PreFillMealRequestMapper(
    private val mealPlanRepository: MealPlanRepository,
    private val userRepository: UserRepository,
    private val macroTrackerRepository: MacroTrackerRepository,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (PreFillWeekMealBody) -> Single<Pair<MealPlanUpdates, NetworkMacroTrackerResponse>> {
    /**
     * zip emits only when both sources succeed. If either one fails, the combined Single fails and
     * the map step never runs.
     */
    override fun invoke(body: PreFillWeekMealBody) = Singles.zip(
        mealPlanRepository.preFillWeekMeal(body),
        userRepository.getUserData()
            .flatMap(PreFillMacroTrackerRequestMapper(macroTrackerRepository, viewModel))
    )
        .map(PreFillMealPlanUpdatesMapper(body, viewModel))
}
