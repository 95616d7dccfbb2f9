/*
 * Gives the tutorial pager one TutorialStepFragment per TutorialStepArgs entry, so the page count
 * and order follow the args list and each position builds its page from the matching entry.
 */
package com.velrodor.feature.tutorial.parent.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.tutorial.child.TutorialStepFragment
import com.velrodor.feature.tutorial.child.model.TutorialStepArgs

internal class TutorialPagerAdapter(
    fragment: Fragment,
    val args: List<TutorialStepArgs>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = args.size

    override fun createFragment(position: Int): Fragment {
        return TutorialStepFragment.newInstance(args[position])
    }
}
