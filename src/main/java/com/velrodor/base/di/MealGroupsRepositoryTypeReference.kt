@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealGroupsRepository
import org.kodein.type.TypeReference

/**
 * Generic type token for resolving [MealGroupsRepository] through Kodein.
 * */
class MealGroupsRepositoryTypeReference : TypeReference<MealGroupsRepository>()
