@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory
import org.kodein.type.TypeReference

/**
 * Keeps IntentFactory as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesIntentFactoryToken : TypeReference<IntentFactory>()
