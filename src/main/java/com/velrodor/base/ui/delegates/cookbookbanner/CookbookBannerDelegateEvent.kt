/*
 * The only event the cookbook banner row reports: a tap on it.
 */
package com.velrodor.base.ui.delegates.cookbookbanner

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class CookbookBannerDelegateEvent : DelegateEvent {
    object OnBannerClick : CookbookBannerDelegateEvent()
}
