/*
 * Captures UserRepository as the type argument of a concrete TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

class UserRepositoryRef : TypeReference<UserRepository>()
