/*
 * Supplies the pages of the recipe chooser's ViewPager2. When args mark an add-or-edit-group
 * context, it uses the five-tab ordering with no groups tab; otherwise it uses the six-tab
 * ordering. The page count drops the last tab, the cookbook, whenever cookbook promotion is
 * disabled in user storage. For free-plan users, the favorites tab and the groups tab show a
 * go-premium screen instead. The plan is read each time a fragment is created.
 */
package com.velrodor.feature.chooserecipe.parent.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookFragment
import com.velrodor.feature.chooserecipe.food.ChooseRecipeFoodsFragment
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.chooserecipe.recipe.ChooseRecipeRecipesFragment
import com.velrodor.feature.favorites.FavoritesFragment
import com.velrodor.feature.favorites.model.FavoritesArgs
import com.velrodor.feature.gopremium.GoPremiumFragment
import com.velrodor.feature.gopremium.model.GoPremiumArgs
import com.velrodor.feature.gopremium.model.GoPremiumScreenType
import com.velrodor.feature.group.mygroups.MyGroupsFragment
import com.velrodor.feature.group.mygroups.model.MyGroupsArgs
import com.velrodor.feature.recentmeals.RecentMealsFragment
import com.velrodor.feature.recentmeals.model.RecentMealsArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan

class ChooseRecipePagerAdapter(
    fragment: Fragment,
    private val args: ChooseRecipeArgs,
    private val userDataStorage: UserDataStorage
) : FragmentStateAdapter(fragment) {
    /**
     * Order matches ChooseRecipePage indices; only its size is read here.
     */
    val pageList = listOf(
        ChooseRecipePage.FOODS,
        ChooseRecipePage.RECIPES,
        ChooseRecipePage.MY_GROUPS,
        ChooseRecipePage.RECENT,
        ChooseRecipePage.FAVORITES,
        ChooseRecipePage.COOKBOOK
    )
    /**
     * Read for both its size and its index lookup in group context.
     */
    val pageListGroupContext = listOf(
        ChooseRecipePageNoGroups.FOODS,
        ChooseRecipePageNoGroups.RECIPES,
        ChooseRecipePageNoGroups.RECENT,
        ChooseRecipePageNoGroups.FAVORITES,
        ChooseRecipePageNoGroups.COOKBOOK
    )

    /**
     * Hiding a tab by subtracting one works only because COOKBOOK is last in both lists. For
     * example, with promotion off, group context gives 5 - 1 = 4 pages (positions 0..3), and the
     * normal context gives 5 pages (0..4). Either way, the cookbook is never requested.
     */
    override fun getItemCount(): Int = if (args.isAddOrEditGroupContext) {
        if (userDataStorage.checkCookbookPromotionEnabled()) {
            pageListGroupContext.size
        } else {
            pageListGroupContext.size - 1
        }
    } else {
        if (userDataStorage.checkCookbookPromotionEnabled()) {
            pageList.size
        } else {
            pageList.size - 1
        }
    }

    /**
     * The group-context branch always returns, so the ChooseRecipePage mapping below runs only
     * outside that context.
     */
    override fun createFragment(position: Int): Fragment {
        if (args.isAddOrEditGroupContext) {
            // The lookup yields the matching index, or null for an unknown position, which falls
            // to the foods fragment in else.
            return when (pageListGroupContext.find { it.index == position }?.index) {
                ChooseRecipePageNoGroups.FOODS.index -> ChooseRecipeFoodsFragment.newInstance(args)
                ChooseRecipePageNoGroups.RECIPES.index -> ChooseRecipeRecipesFragment.newInstance(args)
                // Inside this branch the group flag is always true, so the recent and cookbook
                // fragments receive true.
                ChooseRecipePageNoGroups.RECENT.index -> RecentMealsFragment.newInstance(
                    RecentMealsArgs(
                        args.navigationContext,
                        false,
                        isAddOrEditGroupContext = args.isAddOrEditGroupContext
                    )
                )
                ChooseRecipePageNoGroups.FAVORITES.index -> createFavoritesFragment()
                ChooseRecipePageNoGroups.COOKBOOK.index -> ChooseRecipeCookbookFragment.newInstance(
                    args.navigationContext,
                    isAddOrEditGroupContext = args.isAddOrEditGroupContext
                )
                else -> ChooseRecipeFoodsFragment.newInstance(args)
            }
        }

        // of() throws for positions above 5, but getItemCount never exceeds 6. The when covers
        // every enum constant, so no else is needed.
        return when (ChooseRecipePage.of(position)) {
            ChooseRecipePage.FOODS -> ChooseRecipeFoodsFragment.newInstance(args)
            ChooseRecipePage.RECIPES -> ChooseRecipeRecipesFragment.newInstance(args)
            ChooseRecipePage.RECENT -> RecentMealsFragment.newInstance(
                RecentMealsArgs(
                    args.navigationContext,
                    false,
                    isAddOrEditGroupContext = args.isAddOrEditGroupContext
                )
            )
            ChooseRecipePage.FAVORITES -> createFavoritesFragment()
            ChooseRecipePage.COOKBOOK -> ChooseRecipeCookbookFragment.newInstance(
                args.navigationContext,
                isAddOrEditGroupContext = args.isAddOrEditGroupContext
            )
            ChooseRecipePage.MY_GROUPS -> {
                // Any plan other than FREE opens the groups list with bottom navigation hidden;
                // FREE gets the meal-groups upsell.
                if (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
                    MyGroupsFragment.newInstance(
                        MyGroupsArgs(
                            args.navigationContext,
                            isChooseRecipeFragmentContext = true,
                            hasBottomNavigation = false
                        )
                    )
                } else {
                    GoPremiumFragment.newInstance(
                        GoPremiumArgs(
                            screenType = GoPremiumScreenType.MEAL_GROUPS,
                            bottomNavIsVisible = false
                        )
                    )
                }
            }
        }
    }

    /**
     * Shared by both contexts. A paid plan gets favorites with bottom navigation hidden and the
     * group flag passed through; FREE gets the favorites upsell.
     */
    private fun createFavoritesFragment(): Fragment {
        return if (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
            return FavoritesFragment.newInstance(
                FavoritesArgs(
                    navigationContext = args.navigationContext,
                    bottomNavIsVisible = false,
                    isAddOrEditGroupContext = args.isAddOrEditGroupContext
                )
            )
        } else {
            GoPremiumFragment.newInstance(
                GoPremiumArgs(
                    screenType = GoPremiumScreenType.FAVORITES,
                    bottomNavIsVisible = false
                )
            )
        }
    }
}
