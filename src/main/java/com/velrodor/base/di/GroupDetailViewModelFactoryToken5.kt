/*
 * Another TypeReference for MealGroupsUiMapper, so its type argument can be read at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import org.kodein.type.TypeReference

class GroupDetailViewModelFactoryToken5 : TypeReference<MealGroupsUiMapper>()
