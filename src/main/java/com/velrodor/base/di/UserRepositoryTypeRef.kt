/*
 * Type token letting Kodein identify UserRepository through this subclass's generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository

import org.kodein.type.TypeReference

class UserRepositoryTypeRef : TypeReference<UserRepository>()
