/*
 * Builds the premium screen's FAQ list by turning each premium FAQ entry into a UI FAQ item.
 */
package com.velrodor.feature.choosesubscription.children.premium

import com.velrodor.base.ui.delegates.faq.BaseFaqEntry
import com.velrodor.base.ui.delegates.faq.UiFaq
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.choosesubscription.children.premium.model.PremiumFaqEntry

class PremiumSubscriptionDelegateManager {

    /**
     * Items follow the enum's declaration order, and a new list is built on every call.
     */
    fun getDelegates(): List<BaseDelegateItem> =
        PremiumFaqEntry.values().map { UiFaq.fromEntry(it as BaseFaqEntry, IntentSource.CHOOSE_SUBSCRIPTION) }
}
