/*
 * Captures MealPrepRepository as a Kodein TypeReference argument, read back through superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPrepRepository
import org.kodein.type.TypeReference

internal class MealPrepRepositoryType : TypeReference<MealPrepRepository>()
