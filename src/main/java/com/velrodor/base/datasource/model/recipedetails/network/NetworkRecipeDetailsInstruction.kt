/*
 * One recipe step: its ordering number, text and optional heading.
 */
package com.velrodor.base.datasource.model.recipedetails.network

data class NetworkRecipeDetailsInstruction(
    val ordering: Int,
    val content: String,
    val heading: String?
)
