/*
 * Events a product row can emit: a row tap carrying the item, a name tap carrying its recipes, and
 * a trolley tap carrying the id and link.
 */
package com.velrodor.base.ui.delegates.product

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ProductDelegateEvent : DelegateEvent {
    data class OnProductSelected(val item: BaseProductItem) : ProductDelegateEvent()
    data class OnInfoIconClicked(val recipes: List<String>?) : ProductDelegateEvent()
    data class OnTrolleyIconClicked(val itemId: Long, val url: String?) : ProductDelegateEvent()
}
