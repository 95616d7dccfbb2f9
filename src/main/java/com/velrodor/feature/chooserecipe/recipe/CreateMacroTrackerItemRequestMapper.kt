/*
 * Turns a pair of values into a macro tracker create request. It first loads the user data, then
 * hands the user to CreateMacroTrackerItemFromUser through flatMap.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.UserRepository
import io.reactivex.Single

internal class CreateMacroTrackerItemRequestMapper(
    private val userRepository: UserRepository,
    private val macroTrackerRepository: MacroTrackerRepository,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (Pair<Long, Long?>) -> Single<NetworkMacroTrackerResponse> {
    override fun invoke(arg: Pair<Long, Long?>) =
        userRepository.getUserData().flatMap(CreateMacroTrackerItemFromUser(arg, macroTrackerRepository, viewModel))
}
