/*
 * Keeps SaveRecipeStatusPublisher readable at runtime through the generic superclass of this
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

class ViewModelToken15_5 : TypeReference<SaveRecipeStatusPublisher>()
