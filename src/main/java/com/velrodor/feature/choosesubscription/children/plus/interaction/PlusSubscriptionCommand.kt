/*
 * Instructions sent back to the plus subscription screen: show a new list of items, animate to a
 * list position, navigate back, or show try-premium.
 */
package com.velrodor.feature.choosesubscription.children.plus.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class PlusSubscriptionCommand : ViewCommand {
    data class SubmitList(val list: List<BaseDelegateItem>) : PlusSubscriptionCommand()
    data class AnimateToPosition(val position: Int) : PlusSubscriptionCommand()
    object NavigateBack : PlusSubscriptionCommand()
    object ShowTryPremium : PlusSubscriptionCommand()
}
