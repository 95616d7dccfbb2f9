/*
 * Wraps the list of category headings in one top-level data field.
 */
package com.velrodor.base.datasource.model.recipecategory

data class NetworkCategoriesGroupedByHeadings(
    val data: List<NetworkRecipeCategoryHeading>,
)
