/*
 * Subclasses Kodein's TypeReference so that IntentFactory's full generic type is captured at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

class KetoIngredientDiscountsViewModelFactoryTypeRef1 : TypeReference<IntentFactory>()
