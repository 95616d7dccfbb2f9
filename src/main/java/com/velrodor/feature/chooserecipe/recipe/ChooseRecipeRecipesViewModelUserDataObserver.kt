/*
 * Adapts the view model's user data handler into a function value, so any fetch of the user can
 * report its states there.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.userdata.NetworkUser

/**
 * Passes user data fetch states to [ChooseRecipeRecipesViewModel.observeUserData].
 */
internal class ChooseRecipeRecipesViewModelUserDataObserver(
    private val viewModel: ChooseRecipeRecipesViewModel,
) : (FetchState<NetworkUser>) -> Unit {

    /**
     * Forwards each state without change.
     */
    override fun invoke(fetchState: FetchState<NetworkUser>) {
        viewModel.observeUserData(fetchState)
    }
}
