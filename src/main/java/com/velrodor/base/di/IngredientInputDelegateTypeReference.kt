/*
 * The generic supertype of this subclass carries IngredientInputDelegate, which Kodein reads as
 * its type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredientinput.IngredientInputDelegate
import org.kodein.type.TypeReference

class IngredientInputDelegateTypeReference : TypeReference<IngredientInputDelegate>()
