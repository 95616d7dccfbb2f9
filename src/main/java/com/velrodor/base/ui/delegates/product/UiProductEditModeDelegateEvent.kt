/*
 * Defines the two click events an edit-mode product row can emit, each carrying the
 * BaseProductItem the user acted on.
 */
package com.velrodor.base.ui.delegates.product

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class UiProductEditModeDelegateEvent : DelegateEvent {

    data class OnDeleteItemClicked(val item: BaseProductItem) : UiProductEditModeDelegateEvent()

    data class OnSelectCategoryIconClicked(val item: BaseProductItem) : UiProductEditModeDelegateEvent()
}
