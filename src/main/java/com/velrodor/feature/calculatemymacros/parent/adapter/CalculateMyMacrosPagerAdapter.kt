/*
 * Supplies the ViewPager2 with a freshly built fragment for each wizard step, taking the page
 * count from the view model's MAX_STEP constant. Positions are read as CalculateMyMacrosStep
 * ordinals, so page order follows the enum's declaration order.
 */
package com.velrodor.feature.calculatemymacros.parent.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.calculatemymacros.parent.CalculateMyMacrosViewModel
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosStep
import com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.BodyFatPercentageStepFragment
import com.velrodor.feature.calculatemymacros.steps.diet_type.DietTypeStepFragment
import com.velrodor.feature.calculatemymacros.steps.goal.GoalStepFragment
import com.velrodor.feature.calculatemymacros.steps.user_properties.UserPropertiesStepFragment

class CalculateMyMacrosPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int =
        CalculateMyMacrosViewModel.MAX_STEP

    override fun createFragment(position: Int): Fragment =
        when (CalculateMyMacrosStep.values()[position]) {
            CalculateMyMacrosStep.USER_PROPERTIES -> UserPropertiesStepFragment()
            CalculateMyMacrosStep.ACTIVITY -> BodyFatPercentageStepFragment()
            CalculateMyMacrosStep.DIET_TYPE -> DietTypeStepFragment()
            CalculateMyMacrosStep.GOAL -> GoalStepFragment()
        }
}
