/*
 * Kodein TypeReference subclass that records UserRepository so it can be read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef5 : TypeReference<UserRepository>()
