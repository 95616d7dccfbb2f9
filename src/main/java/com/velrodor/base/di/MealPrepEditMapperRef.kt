/*
 * Captures CreateMealPrepInternalMapper as a generic supertype so the meal-prep edit factory can
 * build its Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealprepedit.mapper.CreateMealPrepInternalMapper

import org.kodein.type.TypeReference

class MealPrepEditMapperRef : TypeReference<CreateMealPrepInternalMapper>()
