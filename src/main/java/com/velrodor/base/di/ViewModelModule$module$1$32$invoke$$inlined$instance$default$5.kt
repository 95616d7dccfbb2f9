/*
 * Subclassing Kodein's TypeReference keeps MealWeekUiMapper as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper

import org.kodein.type.TypeReference

class MealWeekUiMapperTypeReference : TypeReference<MealWeekUiMapper>()
