/*
 * Builds category heading items, with their categories mapped by RecipeCategoryUiMapper, and
 * decides which headings start expanded. With null or empty current items, only the first heading
 * is expanded. Otherwise a heading is expanded when a heading at the same position was expanded
 * among the current items.
 */
package com.velrodor.base.datasource.mapper.recipecategory

import com.velrodor.base.datasource.model.recipecategory.NetworkRecipeCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.list.base.BaseDelegateItem

class CategoryHeadingUiMapper(
    private val recipeCategoryUiMapper: RecipeCategoryUiMapper
) {

    fun mapToUi(
        network: List<NetworkRecipeCategoryHeading>,
        items: List<BaseDelegateItem>?
    ): List<UiCategoryHeading> {
        val uiNetwork = network.map { net ->
            UiCategoryHeading(
                itemId = net.id,
                name = net.title,
                position = net.position,
                categories = net.categories.map { categoryNet -> recipeCategoryUiMapper.mapToUi(categoryNet) },
                isExpanded = false,
            )
        }
        // Matching is by position, not id. If the current items had position 2 expanded and the
        // new headings have positions 1, 2 and 3, only position 2 is expanded.
        val uiHeadingsToBePreserved = uiNetwork.filter { uiHeadingItem ->
            val expandedPositions = getExpandedPositions(items)
            expandedPositions?.contains(uiHeadingItem.position) == true
        }

        return uiNetwork.mapIndexed { index, uiHeadingItem ->
            if (items.isNullOrEmpty()) {

                uiHeadingItem.copy(
                    isExpanded = index == 0,
                )
            } else {
                uiHeadingItem.copy(
                    isExpanded = uiHeadingsToBePreserved.contains(uiHeadingItem)
                )
            }
        }
    }

    private fun getExpandedPositions(items: List<BaseDelegateItem>?): List<Int>? {
        val positions = items?.filterIsInstance<UiCategoryHeading>()
            ?.filter { headingItem -> headingItem.isExpanded }
            ?.map { filteredItem -> filteredItem.position }

        return positions
    }
}
