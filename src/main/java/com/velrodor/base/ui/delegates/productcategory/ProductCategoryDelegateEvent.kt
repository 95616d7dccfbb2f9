/*
 * Events the category delegate can raise; OnItemClicked carries the clicked row's item.
 */
package com.velrodor.base.ui.delegates.productcategory

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ProductCategoryDelegateEvent : DelegateEvent {

    data class OnItemClicked(val item: UiProductCategory) : ProductCategoryDelegateEvent()
}
