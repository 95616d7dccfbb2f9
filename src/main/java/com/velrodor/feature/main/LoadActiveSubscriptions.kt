/*
 * Fetches active subscriptions once and posts them to MainActivity as an action only on success;
 * failures are dropped.
 */
package com.velrodor.feature.main

import com.velrodor.feature.main.interaction.MainAction

internal suspend fun MainActivity.loadActiveSubscriptions() {
  subscriptionPayments
    .fetchActiveSubscriptions()
    .onSuccess { subscriptions ->
      postAction(MainAction.OnActiveSubscriptionFetched(subscriptions))
    }
}
