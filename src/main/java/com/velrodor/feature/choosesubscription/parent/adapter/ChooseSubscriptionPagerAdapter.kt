/*
 * Feeds a ViewPager2 with one fragment per ChooseSubscriptionPage constant, in enum order: Plus
 * first, then Premium. The argument objects given at construction are passed unchanged to each
 * page's newInstance factory.
 */
package com.velrodor.feature.choosesubscription.parent.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.choosesubscription.children.plus.PlusSubscriptionFragment
import com.velrodor.feature.choosesubscription.children.plus.model.PlusSubscriptionArgs
import com.velrodor.feature.choosesubscription.children.premium.PremiumSubscriptionFragment
import com.velrodor.feature.choosesubscription.children.premium.model.PremiumSubscriptionArgs

class ChooseSubscriptionPagerAdapter(
    fragment: Fragment,
    private val plusSubscriptionArgs: PlusSubscriptionArgs,
    private val premiumSubscriptionArgs: PremiumSubscriptionArgs
): FragmentStateAdapter(fragment) {

    /**
     * Page count follows the enum size, so a new constant also needs a branch in createFragment.
     */
    override fun getItemCount(): Int = ChooseSubscriptionPage.values().size

    override fun createFragment(position: Int): Fragment {
        // Position maps to the constant with the same ordinal, for example 1 to PREMIUM; positions
        // stay in range because they come from getItemCount.
        return when(ChooseSubscriptionPage.of(position)) {
            ChooseSubscriptionPage.PLUS -> PlusSubscriptionFragment.newInstance(plusSubscriptionArgs)
            ChooseSubscriptionPage.PREMIUM -> PremiumSubscriptionFragment.newInstance(premiumSubscriptionArgs)
        }
    }
}
