/*
 * Captures MealPlanRepository in its generic supertype, read through superType when the
 * move-or-copy factory resolves it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository

import org.kodein.type.TypeReference

class MoveOrCopyMealViewModelMealPlanRepositoryType : TypeReference<MealPlanRepository>()
