package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

/**
 * UserRepository is captured through the superclass type argument, not a class literal.
 */
class UserRepositoryRef : TypeReference<UserRepository>()
