/*
 * Declares the account calls. Reading and saving the user's data both yield a NetworkUser, while
 * deleting the account yields only completion through Single<Unit>.
 */
package com.velrodor.base.datasource.repository

import com.velrodor.base.datasource.model.accountdeletion.NetworkDeleteAccountBody
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.model.userdata.SaveUserDataBody

import io.reactivex.Single

interface UserRepository {

    fun getUserData(): Single<NetworkUser>

    fun saveUserData(body: SaveUserDataBody): Single<NetworkUser>

    fun deleteAccount(body: NetworkDeleteAccountBody): Single<Unit>
}
