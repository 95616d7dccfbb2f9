/*
 * Captures MealPrepEditInputValidator as a generic supertype so its full type can be read at
 * runtime for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealprepedit.form.MealPrepEditInputValidator

import org.kodein.type.TypeReference

class MealPrepEditInputValidatorRef : TypeReference<MealPrepEditInputValidator>()
