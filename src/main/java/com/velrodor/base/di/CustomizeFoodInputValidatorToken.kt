/*
 * Gives Kodein a runtime type key for CustomizeFoodInputValidator by fixing it as the generic
 * argument of TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInputValidator

import org.kodein.type.TypeReference

class CustomizeFoodInputValidatorToken : TypeReference<CustomizeFoodInputValidator>()
