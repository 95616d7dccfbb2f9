/*
 * Supplies a two-page pager: one position shows the locked-cookbook promotion page, and every
 * other position shows the recipes list for the given args.
 */
package com.velrodor.feature.chooserecipe.cookbook.parent.model

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.feature.chooserecipe.cookbook.ChooseRecipeCookbookRecipesFragment
import com.velrodor.feature.chooserecipe.cookbookpromotion.ChooseRecipeCookbookPromotionFragment
import com.velrodor.feature.chooserecipe.cookbookpromotion.model.ChooseRecipeCookbookPromotionArgs
import com.velrodor.feature.recipes.cookbook.parent.model.CookBookFragmentType

class ChooseRecipeCookbookAdapter(
    fragment: Fragment,
    private val args: ChooseRecipeCookBookArgs,
) : FragmentStateAdapter(fragment) {

    /**
     * The position equal to COOKBOOK_LOCKED.index shows the promotion page with no category.
     * Every other position shows the recipes list with the same args.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // If COOKBOOK_LOCKED.index is 0, position 0 shows the promotion page and position 1
            // shows the recipes list.
            CookBookFragmentType.COOKBOOK_LOCKED.index -> {
                ChooseRecipeCookbookPromotionFragment.newInstance(
                    args = ChooseRecipeCookbookPromotionArgs(
                        recipeCategory = null,
                    )
                )
            }
            else -> {
                // The whole args object is passed, so the recipes page gets both the navigation
                // context and the group flag.
                ChooseRecipeCookbookRecipesFragment.newInstance(navigationContext = args)
            }
        }
    }

    override fun getItemCount(): Int {
        // The pager only asks for positions 0 and 1, so the promotion page appears only if
        // COOKBOOK_LOCKED.index is one of them.
        return 2
    }
}
