/*
 * Lists the commands sent to the premium subscription screen: submit a list of delegate items,
 * scroll to a subscription feature, animate to a position, show try-premium, and navigate back.
 */
package com.velrodor.feature.choosesubscription.children.premium.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.subscriptionfeatureitem.UiSubscriptionFeature
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class PremiumSubscriptionCommand : ViewCommand {
    data class SubmitList(val list: List<BaseDelegateItem>) : PremiumSubscriptionCommand()
    data class ScrollToSubscriptionFeature(val item: UiSubscriptionFeature) : PremiumSubscriptionCommand()
    data class AnimateToPosition(val position: Int) : PremiumSubscriptionCommand()
    object ShowTryPremium: PremiumSubscriptionCommand()
    object NavigateBack: PremiumSubscriptionCommand()
}
