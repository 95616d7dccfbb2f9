/*
 * Subclasses TypeReference so that SaveRecipeStatusPublisher stays visible to Kodein despite
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef10 : TypeReference<SaveRecipeStatusPublisher>()
