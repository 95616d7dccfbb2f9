/*
 * Kodein type reference whose superType keys the CustomizeRecipeViewModel factory lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.customize_meal.recipe

import org.kodein.type.TypeReference

class CustomizeRecipeViewModelToken : TypeReference<CustomizeRecipeViewModel>()
