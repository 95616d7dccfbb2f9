/*
 * Extends TypeReference so CustomizeRecipeInputValidator is kept as a runtime type, with
 * visibility errors on the superclass suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInputValidator

import org.kodein.type.TypeReference

class CustomizeRecipeInputValidatorToken : TypeReference<CustomizeRecipeInputValidator>()
