/*
 * Given the loaded user, asks the repository to show the macro tracker for the screen's day and
 * the user's current plan type.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.feature.mealplan.model.PlanType
import io.reactivex.SingleSource

internal class PreFillMacroTrackerRequestMapper(
    private val macroTrackerRepository: MacroTrackerRepository,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (NetworkUser) -> SingleSource<NetworkMacroTrackerResponse> {
    override fun invoke(user: NetworkUser) = macroTrackerRepository.showMacroTracker(
        viewModel.args.day,
        user.data.currentMealPlanType ?: PlanType.FAMILY_MEAL.queryParameter
    )
}
