/*
 * Fixes RecipesFoodsViewModel as the TypeReference argument so Kodein can resolve it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipes.foods.RecipesFoodsViewModel
import org.kodein.type.TypeReference

class RecipesFoodsViewModelTypeReference : TypeReference<RecipesFoodsViewModel>()
