/*
 * Kodein type token for SaveRecipeStatusPublisher; the suppressions allow extending the restricted
 * TypeReference class here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher

import org.kodein.type.TypeReference

class SaveRecipeStatusPublisherTypeRef : TypeReference<SaveRecipeStatusPublisher>()
