/*
 * Gives Kodein a runtime type token for UserRepository, and the suppressions silence visibility
 * checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef2: TypeReference<UserRepository>()
