@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository
import org.kodein.type.TypeReference

/**
 * Keeps UserRepository as the type argument, for the MacroTrackerItemDetailsViewModelFactory lookup.
 */
class MacroTrackerItemDetailsUserRepositoryRef : TypeReference<UserRepository>()
