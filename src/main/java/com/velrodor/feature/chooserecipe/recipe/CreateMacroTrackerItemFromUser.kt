/*
 * Once the user is loaded, sends a macro tracker create request built from the screen's day and
 * meal type, the user's current plan type and the two values in arg.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkCreateMacroTrackerItemBody
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.feature.mealplan.model.PlanType
import io.reactivex.SingleSource

internal class CreateMacroTrackerItemFromUser(
    private val arg: Pair<Long, Long?>,
    private val macroTrackerRepository: MacroTrackerRepository,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (NetworkUser) -> SingleSource<NetworkMacroTrackerResponse> {
    override fun invoke(user: NetworkUser) = macroTrackerRepository.createMacroTrackerItem(
        NetworkCreateMacroTrackerItemBody.create(
            viewModel.args.day,
            viewModel.args.mealType,
            PlanType.getFromString(user.data.currentMealPlanType),
            arg.first,
            arg.second
        )
    )
}
