/*
 * Events the plus subscription screen reports to its view model: a header tap carrying the tapped
 * list item, a back press, and screen start.
 */
package com.velrodor.feature.choosesubscription.children.plus.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class PlusSubscriptionAction : ViewAction {
    data class OnHeaderClicked(val item: BaseDelegateItem) : PlusSubscriptionAction()
    object OnBackClicked : PlusSubscriptionAction()
    object OnScreenStarted : PlusSubscriptionAction()
}
