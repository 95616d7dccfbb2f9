/*
 * Declares fetching and saving MyMacros data, with each call returning an RxJava Single of the
 * server's NetworkMyMacros.
 */
package com.velrodor.base.datasource.repository

import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacrosData

import io.reactivex.Single

interface MyMacrosRepository {
    fun getMyMacros(): Single<NetworkMyMacros>

    fun saveMyMacros(body: NetworkMyMacrosData): Single<NetworkMyMacros>
}
