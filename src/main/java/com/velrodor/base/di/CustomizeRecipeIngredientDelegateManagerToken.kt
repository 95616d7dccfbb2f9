/*
 * Type token that keeps IngredientDelegateManager visible at runtime through the signature of its
 * TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.common.manager.IngredientDelegateManager

import org.kodein.type.TypeReference

class CustomizeRecipeIngredientDelegateManagerToken : TypeReference<IngredientDelegateManager>()
