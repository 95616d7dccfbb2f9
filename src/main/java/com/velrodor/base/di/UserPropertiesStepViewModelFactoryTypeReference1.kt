/*
 * Captures UserPropertiesStepInputValidator as a runtime type so the factory can build its
 * container lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.calculatemymacros.steps.user_properties.validation.UserPropertiesStepInputValidator

import org.kodein.type.TypeReference

class UserPropertiesStepViewModelFactoryTypeReference1 : TypeReference<UserPropertiesStepInputValidator>()
