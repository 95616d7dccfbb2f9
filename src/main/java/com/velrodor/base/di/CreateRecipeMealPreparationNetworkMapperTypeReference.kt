/*
 * Fixes CreateRecipeMealPreparationNetworkMapper as TypeReference's type argument, so Kodein can
 * read the full type at runtime; suppressions allow extending it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeMealPreparationNetworkMapper
import org.kodein.type.TypeReference

class CreateRecipeMealPreparationNetworkMapperTypeReference : TypeReference<CreateRecipeMealPreparationNetworkMapper>()
