/*
 * Subclassing TypeReference fixes SaveRecipeStatusPublisher as a generic type argument that Kodein
 * can recover at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

class MealsViewModelFactorySaveRecipeStatusPublisherTypeRef : TypeReference<SaveRecipeStatusPublisher>()
