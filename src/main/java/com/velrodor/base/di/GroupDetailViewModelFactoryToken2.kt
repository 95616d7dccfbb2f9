/*
 * Captures MealGroupsUiMapper as a type token by making it TypeReference's generic supertype
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import org.kodein.type.TypeReference

class GroupDetailViewModelFactoryToken2 : TypeReference<MealGroupsUiMapper>()
