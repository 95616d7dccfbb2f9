/*
 * Captures the IngredientDelegateManager type for Kodein lookups through TypeReference's generic
 * superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.common.manager.IngredientDelegateManager
import org.kodein.type.TypeReference

class IngredientDelegateManagerTypeReference :
    TypeReference<IngredientDelegateManager>()
