/*
 * Defines the category screen's input events as a sealed set of ViewAction subtypes, so a when
 * over them can cover every case.
 */
package com.velrodor.feature.productcategory.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.productcategory.UiProductCategory
import com.velrodor.feature.productcategory.model.ProductCategoryArgs

sealed class ProductCategoryAction : ViewAction {

    data class OnItemClicked(val item: UiProductCategory) : ProductCategoryAction()

    /**
     * Carries the product and the category list that the screen starts with.
     */
    data class OnScreenStarted(val args: ProductCategoryArgs) : ProductCategoryAction()

    object OnBackPressClicked : ProductCategoryAction()
}
