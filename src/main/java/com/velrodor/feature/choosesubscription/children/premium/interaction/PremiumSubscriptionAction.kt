/*
 * Defines the events the premium subscription screen can report: screen start, a header click
 * carrying its list item, and back.
 */
package com.velrodor.feature.choosesubscription.children.premium.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class PremiumSubscriptionAction : ViewAction {
    object OnScreenStarted : PremiumSubscriptionAction()
    data class OnHeaderClicked(val item: BaseDelegateItem) : PremiumSubscriptionAction()
    object OnBackClicked : PremiumSubscriptionAction()
}
