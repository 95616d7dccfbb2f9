/*
 * Extends TypeReference with MealGroupsUiMapper so that type argument can be read back at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import org.kodein.type.TypeReference

class MyGroupsViewModelFactoryToken2 : TypeReference<MealGroupsUiMapper>()
