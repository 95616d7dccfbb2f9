/*
 * Turns a Go Premium button click into a one-time view command, based on the stored subscription
 * plan and purchase platform. onAction is the entry point. resolveNavigationDirection reads
 * UserDataStorage on every call, so each decision uses the current values. Free users and
 * subscribers whose purchase platform is ANDROID are sent to the subscription chooser. Subscribers
 * from any other platform get a browser intent built by IntentFactory.
 */
package com.velrodor.feature.gopremium

import com.velrodor.base.datasource.model.userdata.SubscriptionPurchasePlatform
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.gopremium.interaction.GoPremiumAction
import com.velrodor.feature.gopremium.interaction.GoPremiumCommand
import com.velrodor.feature.gopremium.model.GoPremiumArgs
import com.velrodor.feature.gopremium.model.GoPremiumScreenType
import com.velrodor.feature.userdata.UserSubscriptionPlan

class GoPremiumViewModel(
    private val userDataStorage: UserDataStorage,
    private val intentFactory: IntentFactory
): InteractionViewModel<GoPremiumCommand, GoPremiumAction>() {

    override fun onAction(action: GoPremiumAction) {
        when(action){
            is GoPremiumAction.OnGoPremiumButtonClicked -> {resolveNavigationDirection(action.args)}
        }
    }

    /**
     * A getter with no backing field, so every access reads storage again.
     */
    val userLevel get() = userDataStorage.subscriptionPlan

    private fun resolveNavigationDirection(args: GoPremiumArgs) {
        // For example, FAVORITES gives plusPageIsVisible true, and any other screen type gives
        // false.
        val directToShowPlusPage = args.screenType == GoPremiumScreenType.FAVORITES
        // Any plan other than FREE counts as subscribed.
        val isSubscribed = userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE
        when {
            // The free check comes first, so the purchase platform is only consulted for
            // subscribers.
            !isSubscribed -> postDisposableCommands(
                GoPremiumCommand.NavigateToChooseSubscriptionFragment(
                    plusPageIsVisible = directToShowPlusPage
                )
            )
            // Subscribed on another platform: the subscription is managed on the web
            userDataStorage.purchasePlatform != SubscriptionPurchasePlatform.ANDROID -> postDisposableCommands(
                GoPremiumCommand.LaunchIntent(
                    intentFactory.createBrowserIntent(
                        url = "https://www.mealplans.example/low-carb-keto-meal-plan/",
                        intentSource = IntentSource.MORE
                    )
                )
            )
            else -> postDisposableCommands(
                GoPremiumCommand.NavigateToChooseSubscriptionFragment(
                    plusPageIsVisible = directToShowPlusPage
                )
            )
        }
    }
}
