/*
 * Defines the category screen's outputs as a sealed set of ViewCommand subtypes: draw the list
 * items, show or hide progress, return the chosen category, and navigate up.
 */
package com.velrodor.feature.productcategory.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.productcategory.model.ProductCategoryResult

sealed class ProductCategoryCommand : ViewCommand {

    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : ProductCategoryCommand()

    /**
     * Holds the ids of the picked category and the product, along with the category name.
     */
    data class ReturnSelectedCategory(val result: ProductCategoryResult) : ProductCategoryCommand()

    data class ChangeProgressBarVisible(val isVisible: Boolean) : ProductCategoryCommand()

    object NavigateUp : ProductCategoryCommand()
}
