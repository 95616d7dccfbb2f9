/*
 * Builds the ordered list of list items for a screen of menu entries: a profile header filled from
 * UserDataStorage, then two grid rows of paired entries, then two titled sections. createDelegates
 * is the only public entry point and calls the private builders in a fixed order, which is the
 * order the items appear in the returned list. Each builder returns new item objects, so every
 * call yields a fresh list that reflects the storage values read at that moment.
 */
package com.velrodor.feature.more.util

import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.delegates.entry.UiEntry
import com.velrodor.base.ui.delegates.entry.UiGridEntry
import com.velrodor.base.ui.delegates.profile.UiProfile
import com.velrodor.base.ui.delegates.sectionheader.UiSectionHeader
import com.velrodor.base.ui.list.base.BaseDelegateItem

class MoreDelegateManager(
    val userDataStorage: UserDataStorage
) {

    /**
     * The order of these four steps sets the on-screen order. The profile item is always first and
     * the "other" section is always last, giving 1 + 2 + 2 + 6 = 11 items in total.
     */
    fun createDelegates(): List<BaseDelegateItem> {
        return arrayListOf<BaseDelegateItem>().apply {
            add(createProfileDelegate())
            addAll(createMainEntries())
            addAll(createPlusAndPremiumPerksSection())
            addAll(createOtherSection())
        }
    }

    /**
     * Name and email are read from userDataStorage on each call, not cached, so building again
     * after the stored user changes shows the new values.
     */
    private fun createProfileDelegate(): BaseDelegateItem {
        return UiProfile(
            firstName = userDataStorage.firstName,
            lastName = userDataStorage.lastName,
            fullName = userDataStorage.fullName,
            email = userDataStorage.email,
            backgroundColorRes = R.color.colorPrimary,
            textColorRes = R.color.white,
            imageRes = R.drawable.ic_profile,
            itemId = 0L
        )
    }

    private fun createMainEntries(): List<BaseDelegateItem> {
        // Each UiGridEntry puts two entries, leftEntry and rightEntry, side by side in one item.
        return listOf(
            UiGridEntry(
                leftEntry = Entry.MEAL_PREP,
                rightEntry = Entry.MY_MACROS,
                itemId = 0L
            ),
            UiGridEntry(
                leftEntry = Entry.MANAGE_SUBSCRIPTION,
                rightEntry = Entry.APP_HELP,
                itemId = 1L
            )
        )
    }

    /**
     * A section header followed by one grid row. This grid row's itemId of 2 continues the 0 and 1
     * used by the grid rows in createMainEntries.
     */
    private fun createPlusAndPremiumPerksSection(): List<BaseDelegateItem> {
        return listOf(
            UiSectionHeader(
                titleRes = R.string.tools_plus_and_premium_perks,
                itemId = 0L
            ),
            UiGridEntry(
                leftEntry = Entry.KETO_SUPPORT_GROUP,
                rightEntry = Entry.KETO_INGREDIENT_DISCOUNTS,
                itemId = 2L
            )
        )
    }

    /**
     * A header followed by five single-entry rows in fixed order, ending with LOGOUT. Their
     * itemIds, 3, 0, 1, 4 and 2, differ from each other but do not follow list order.
     */
    private fun createOtherSection(): List<BaseDelegateItem> {
        return listOf(
            UiSectionHeader(
                titleRes = R.string.other,
                itemId = 0L
            ),
            UiEntry(
                entry = Entry.RATE_THIS_APP,
                itemId = 3L
            ),
            UiEntry(
                entry = Entry.VELRODOR,
                itemId = 0L
            ),
            UiEntry(
                entry = Entry.TERMS_AND_CONDITIONS,
                itemId = 1L
            ),
            UiEntry(
                entry = Entry.NOTIFICATION_SETTINGS,
                itemId = 4L
            ),
            UiEntry(
                entry = Entry.LOGOUT,
                itemId = 2L
            )
        )
    }

}
