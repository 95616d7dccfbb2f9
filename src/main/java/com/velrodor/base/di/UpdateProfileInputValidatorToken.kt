/*
 * Wraps UpdateProfileInputValidator in a TypeReference, and UpdateProfileViewModelFactory resolves
 * the validator from its superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.updateprofile.validation.UpdateProfileInputValidator
import org.kodein.type.TypeReference

class UpdateProfileInputValidatorToken : TypeReference<UpdateProfileInputValidator>()
