/*
 * Exposes the repository's user data request as a no-argument function returning a Single.
 */
package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.repository.UserRepository
import io.reactivex.Single

/**
 * Supplies the user data request from the repository
 * */
private class UserDataRequestFetcher(
    private val userRepository: UserRepository
) : () -> Single<NetworkUser> {

    /**
     * Each invoke calls the repository again rather than reusing an earlier Single.
     */
    override fun invoke(): Single<NetworkUser> = userRepository.getUserData()
}
