/*
 * Lists the two modes that RecipeReviewsArgs.type carries and parcels by constant name.
 */
package com.velrodor.feature.recipe_reviews.model

enum class RecipeReviewsType { ALL_REVIEWS, REVIEW_DETAILS }
