/*
 * Captures SaveRecipeStatusPublisher as a generic supertype for building the save-recipe factory's
 * Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher

import org.kodein.type.TypeReference

class SaveRecipeStatusPublisherRef : TypeReference<SaveRecipeStatusPublisher>()
