/*
 * Captures IngredientDelegate through subclassing, so the superclass holds the type argument for
 * Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredient.IngredientDelegate
import org.kodein.type.TypeReference

class IngredientDelegateTypeReference : TypeReference<IngredientDelegate>()
