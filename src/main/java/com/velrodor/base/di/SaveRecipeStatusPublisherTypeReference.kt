/*
 * Subclassing Kodein's TypeReference keeps SaveRecipeStatusPublisher as a concrete runtime type so
 * it is not lost to erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher

import org.kodein.type.TypeReference

class SaveRecipeStatusPublisherTypeReference : TypeReference<SaveRecipeStatusPublisher>()
