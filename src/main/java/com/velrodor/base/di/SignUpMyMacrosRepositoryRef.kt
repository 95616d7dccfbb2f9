/*
 * Captures MyMacrosRepository as a generic supertype for the sign-up factory's Kodein lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MyMacrosRepository

import org.kodein.type.TypeReference

class SignUpMyMacrosRepositoryRef : TypeReference<MyMacrosRepository>()
