/*
 * Captures the RecipeReviewsDelegateManager type for Kodein lookups through the generic superclass
 * argument of TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.recipe_reviews.RecipeReviewsDelegateManager
import org.kodein.type.TypeReference

class RecipeReviewsDelegateManagerTypeReference :
    TypeReference<RecipeReviewsDelegateManager>()
