/*
 * Supplies a ViewPager2 with one page per CreateRecipeStep value, creating each page's fragment on
 * demand from the position the pager asks for.
 */
package com.velrodor.feature.create_meal.recipe.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.details.CreateRecipeDetailsFragment
import com.velrodor.feature.create_meal.recipe.steps.prep.CreateRecipePrepFragment
import com.velrodor.feature.create_meal.recipe.steps.summary.CreateRecipeSummaryFragment
import com.velrodor.feature.create_meal.recipe.steps.time.CreateRecipeTimeFragment

/**
 * An [FragmentStateAdapter] for providing a pagerView that scrolled through a steps in the creation
 * of a recipe.
 */
class CreateRecipePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * The page count follows the enum, so adding a step adds a page; the exhaustive when in
     * createFragment then needs a matching branch before it compiles.
     */
    override fun getItemCount(): Int =
        CreateRecipeStep.values().size

    override fun createFragment(position: Int): Fragment {
        // Page order comes from the ofIndex mapping, not from the order of the branches below.
        val step = CreateRecipeStep.ofIndex(position)
        return when (step) {
            CreateRecipeStep.SUMMARY -> CreateRecipeSummaryFragment.newInstance()
            CreateRecipeStep.DETAILS -> CreateRecipeDetailsFragment.newInstance()
            CreateRecipeStep.TIME -> CreateRecipeTimeFragment.newInstance()
            CreateRecipeStep.PREP -> CreateRecipePrepFragment()
        }
    }

}
