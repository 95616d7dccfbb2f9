/*
 * Pins CreateRecipeStorage as the generic supertype argument, so TypeReference can read that type
 * at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import org.kodein.type.TypeReference

class CreateRecipeStorageToken : TypeReference<CreateRecipeStorage>()
