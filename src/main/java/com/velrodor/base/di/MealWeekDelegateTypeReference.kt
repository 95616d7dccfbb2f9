@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mealweek.MealWeekDelegate

import org.kodein.type.TypeReference

/**
 * Captures the MealWeekDelegate type for Kodein's generic type tokens.
 */
class MealWeekDelegateTypeReference : TypeReference<MealWeekDelegate>()
