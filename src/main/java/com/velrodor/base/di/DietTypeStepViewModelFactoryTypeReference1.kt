/*
 * Captures DietTypeStepInputValidator as a runtime type so the factory can build its container
 * lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.calculatemymacros.steps.diet_type.validation.DietTypeStepInputValidator

import org.kodein.type.TypeReference

class DietTypeStepViewModelFactoryTypeReference1 : TypeReference<DietTypeStepInputValidator>()
