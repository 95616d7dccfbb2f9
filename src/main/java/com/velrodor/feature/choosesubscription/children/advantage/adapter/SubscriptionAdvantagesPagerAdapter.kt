/*
 * Feeds a ViewPager2 one SubscriptionAdvantageFragment per argument entry, so the list alone sets
 * both the page count and each page's content.
 */
package com.velrodor.feature.choosesubscription.children.advantage.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.choosesubscription.children.advantage.SubscriptionAdvantageFragment
import com.velrodor.feature.choosesubscription.children.advantage.model.SubscriptionAdvantageArgs

internal class SubscriptionAdvantagesPagerAdapter(
    fragment: Fragment,
    private val advantageArgs: List<SubscriptionAdvantageArgs>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = advantageArgs.size

    /**
     * Position indexes the list directly and so must stay below getItemCount; an empty list yields
     * no pages.
     */
    override fun createFragment(position: Int): Fragment = SubscriptionAdvantageFragment.newInstance(
        args = advantageArgs[position]
    )

}
