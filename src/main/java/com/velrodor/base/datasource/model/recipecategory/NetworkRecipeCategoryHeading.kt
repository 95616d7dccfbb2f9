/*
 * Holds a titled heading with its position number and its nested categories.
 */
package com.velrodor.base.datasource.model.recipecategory

data class NetworkRecipeCategoryHeading(
    val id: Long,
    val title: String,
    val position: Int,
    val categories: List<NetworkRecipeCategory>
)
