/*
 * Defines the closed set of commands for the subscription-choice screen, each a ViewCommand value
 * that carries only the data its handler needs. Because the class is sealed, a `when` over it can
 * be exhaustive, so adding a subtype makes every such `when` handle it.
 */
package com.velrodor.feature.choosesubscription.parent.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.view.story.StoryItem
import com.velrodor.base.util.payments.BaseAvailableSubscription
import com.velrodor.feature.choosesubscription.children.plus.model.PlusSubscriptionArgs
import com.velrodor.feature.choosesubscription.children.premium.model.PremiumSubscriptionArgs

sealed class ChooseSubscriptionCommand : ViewCommand {

    /**
     * Groups the subscription id and offer token with a flag for whether the purchase is a tier
     * upgrade.
     */
    data class LaunchBillingFlow(
        val subscriptionId: String,
        val upgradeTier: Boolean,
        val offerToken: String
    ) :
        ChooseSubscriptionCommand()

    /**
     * A singleton object because navigating up needs no data, so every use is the same instance.
     */
    object NavigateUp : ChooseSubscriptionCommand()

    data class CreateChildFragments(
        val plusSubscriptionArgs: PlusSubscriptionArgs,
        val premiumSubscriptionArgs: PremiumSubscriptionArgs
    ) : ChooseSubscriptionCommand()

    data class FetchSkuDetails(
        val availableSubscriptions: List<BaseAvailableSubscription>
    ) : ChooseSubscriptionCommand()

    data class OpenStory(val stories: List<StoryItem>) : ChooseSubscriptionCommand()
    data class OpenBottomSheet(val story: List<StoryItem>) : ChooseSubscriptionCommand()

    /**
     * The expiration date arrives as an already formatted String and is not parsed here.
     */
    data class ShowDeferredSnackbar(val expirationDate: String) : ChooseSubscriptionCommand()
    data class ShowErrorSnackbar(val message: RString) : ChooseSubscriptionCommand()
    data class ChangeProgressBarVisibility(val isVisible: Boolean) : ChooseSubscriptionCommand()
}
