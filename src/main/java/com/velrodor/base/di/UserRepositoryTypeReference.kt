/*
 * Subclassing Kodein's TypeReference keeps UserRepository as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository

import org.kodein.type.TypeReference

class UserRepositoryTypeReference : TypeReference<UserRepository>()
