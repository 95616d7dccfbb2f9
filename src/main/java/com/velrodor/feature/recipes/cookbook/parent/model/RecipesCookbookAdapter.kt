/*
 * Supplies the two pager pages by position. Position 1, the locked index, creates the promotion
 * fragment with no recipe category. Every other position creates the recipe list fragment.
 */
package com.velrodor.feature.recipes.cookbook.parent.model

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.recipes.cookbook.RecipesCookbookRecipesFragment
import com.velrodor.feature.recipes.cookbookpromotion.RecipesCookbookPromotionFragment
import com.velrodor.feature.recipes.cookbookpromotion.model.CookbookPromotionArgs

class RecipesCookbookAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Matches the two CookBookFragmentType entries, whose indexes 0 and 1 are the valid
         * positions.
         */
        const val PAGE_COUNT = 2
    }

    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment = when(position) {
        CookBookFragmentType.COOKBOOK_LOCKED.index ->
            RecipesCookbookPromotionFragment.newInstance(
                args = CookbookPromotionArgs(recipeCategory = null)
            )
        else ->
            RecipesCookbookRecipesFragment.newInstance()
    }

}
