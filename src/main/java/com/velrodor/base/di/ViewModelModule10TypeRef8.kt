/*
 * Gives Kodein a runtime type token for UserDataStorage, and the suppressions silence visibility
 * checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class ViewModelModule10TypeRef8: TypeReference<UserDataStorage>()
