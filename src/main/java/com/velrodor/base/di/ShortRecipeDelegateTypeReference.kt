/*
 * Captures ShortRecipeDelegate as the generic supertype, so Kodein can read its type back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegate
import org.kodein.type.TypeReference

class ShortRecipeDelegateTypeReference : TypeReference<ShortRecipeDelegate>()
