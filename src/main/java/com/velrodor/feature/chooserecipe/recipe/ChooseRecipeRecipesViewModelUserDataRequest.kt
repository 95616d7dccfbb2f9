/*
 * Wraps the repository's user data call as a function value that a fetch can invoke when it needs
 * the user.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.repository.UserRepository

import io.reactivex.Single

/**
 * Requests the user data from the repository.
 */
internal class ChooseRecipeRecipesViewModelUserDataRequest(
    private val userRepository: UserRepository,
) : () -> Single<NetworkUser> {
    override fun invoke(): Single<NetworkUser> {
        // Calls the repository on every invocation; nothing is cached here.
        return userRepository.getUserData()
    }

}
