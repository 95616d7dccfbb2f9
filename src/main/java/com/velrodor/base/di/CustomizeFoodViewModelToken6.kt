/*
 * Extends TypeReference with CustomizeFoodInputValidator so that type can be read back at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.customize_meal.food.validation.CustomizeFoodInputValidator
import org.kodein.type.TypeReference

class CustomizeFoodViewModelToken6 : TypeReference<CustomizeFoodInputValidator>()
