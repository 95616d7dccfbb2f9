/*
 * Backs a ViewPager2 with one SubscriptionReviewFragment per entry of reviewArgs, so the list's
 * size is the page count and its order is the page order.
 */
package com.velrodor.feature.choosesubscription.children.review.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.choosesubscription.children.review.SubscriptionReviewFragment
import com.velrodor.feature.choosesubscription.children.review.model.SubscriptionReviewArgs

class SubscriptionReviewPagerAdapter(
    fragment: Fragment,
    private val reviewArgs: List<SubscriptionReviewArgs>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return reviewArgs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The list is held as passed in, so the page at each position shows the args at the same
        // index.
        return SubscriptionReviewFragment.newInstance(reviewArgs[position])
    }
}
