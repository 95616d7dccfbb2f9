/*
 * Type token letting Kodein identify MealPlanHelper through this subclass's generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealplan.MealPlanHelper

import org.kodein.type.TypeReference

class MealPlanHelperTypeRef : TypeReference<MealPlanHelper>()
