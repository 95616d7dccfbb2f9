/*
 * Returns a new SignUpNetworkMapper on each call, built with no arguments and needing nothing from
 * the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.signup.SignUpNetworkMapper

import org.kodein.di.DirectDI

internal object SignUpNetworkMapperFactory : (DirectDI) -> SignUpNetworkMapper {

    override fun invoke(bindSingleton: DirectDI): SignUpNetworkMapper {
        return SignUpNetworkMapper()
    }
}
