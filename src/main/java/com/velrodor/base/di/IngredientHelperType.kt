/*
 * Captures DeprecatedApiHelper as a TypeReference argument for IngredientRepositoryFactory to
 * resolve.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.helper.DeprecatedApiHelper
import org.kodein.type.TypeReference

internal class IngredientHelperType : TypeReference<DeprecatedApiHelper>()
