@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInputValidator
import org.kodein.type.TypeReference

/**
 * Generic type token for resolving [AddOrEditGroupInputValidator] through Kodein.
 * */
class AddOrEditGroupInputValidatorTypeReference : TypeReference<AddOrEditGroupInputValidator>()
