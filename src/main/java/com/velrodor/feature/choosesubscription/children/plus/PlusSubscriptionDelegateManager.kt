/*
 * Builds the FAQ list items, one UiFaq per PlusFaqEntry value in declaration order, each tagged
 * with the choose-subscription intent source.
 */
package com.velrodor.feature.choosesubscription.children.plus

import com.velrodor.base.ui.delegates.faq.UiFaq
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.choosesubscription.children.plus.model.PlusFaqEntry

class PlusSubscriptionDelegateManager {

    fun getDelegates(): List<BaseDelegateItem> = PlusFaqEntry.values().map { item ->
        UiFaq.fromEntry(item, IntentSource.CHOOSE_SUBSCRIPTION)
    }

}
