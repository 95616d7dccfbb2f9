package com.velrodor.feature.recipes.parent.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.favorites.FavoritesFragment
import com.velrodor.feature.favorites.model.FavoritesArgs
import com.velrodor.feature.gopremium.GoPremiumFragment
import com.velrodor.feature.gopremium.model.GoPremiumArgs
import com.velrodor.feature.gopremium.model.GoPremiumScreenType
import com.velrodor.feature.group.mygroups.MyGroupsFragment
import com.velrodor.feature.group.mygroups.model.MyGroupsArgs
import com.velrodor.feature.recentmeals.RecentMealsFragment
import com.velrodor.feature.recentmeals.model.RecentMealsArgs
import com.velrodor.feature.recipes.cookbook.parent.RecipesCookbookFragment
import com.velrodor.feature.recipes.foods.RecipesFoodsFragment
import com.velrodor.feature.recipes.recipes.RecipesRecipesFragment
import com.velrodor.feature.userdata.UserSubscriptionPlan

/**
 * Pages follow RecipesPage declaration order; on the free plan, the two premium tabs are replaced
 * by an upsell page.
 */
internal class RecipesAdapter(
    fragment: Fragment,
    private val userDataStorage: UserDataStorage
) : FragmentStateAdapter(fragment) {

    // The cookbook tab is the last page and is only shown when its promotion is enabled
    override fun getItemCount(): Int =
        if (!userDataStorage.isCookbookPromotionEnabled) {
            // Six constants give five pages; this hides the cookbook only while COOKBOOK_RECIPES
            // stays the last constant.
            RecipesPage.values().size - 1
        } else {
            RecipesPage.values().size
        }

    override fun createFragment(position: Int): Fragment {
        // Positions map to the enum by declaration order, not by its index field.
        return when (RecipesPage.of(position)) {
            RecipesPage.RECIPES -> RecipesRecipesFragment.newInstance("RecipesFragment")
            RecipesPage.FOODS -> RecipesFoodsFragment.newInstance("RecipesFragment")
            RecipesPage.MY_GROUPS -> {
                // Any plan other than FREE gets the groups list; the plan is read only when this
                // page's fragment is created.
                if (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
                    MyGroupsFragment.newInstance(
                        MyGroupsArgs(
                            navigationContext = NavigationContext.Recipes,
                            hasBottomNavigation = true
                        )
                    )
                } else {
                    // The upsell page takes the tab's own slot, so the page count and positions do
                    // not depend on the plan.
                    GoPremiumFragment.newInstance(
                        GoPremiumArgs(
                            screenType = GoPremiumScreenType.MEAL_GROUPS,
                            bottomNavIsVisible = true
                        )
                    )
                }
            }
            RecipesPage.RECENT -> {
                RecentMealsFragment.newInstance(
                    RecentMealsArgs(
                        navigationContext = NavigationContext.Recipes,
                        bottomNavIsVisible = true,
                        isAddOrEditGroupContext = false
                    )
                )
            }
            RecipesPage.FAVORITES -> {
                // Same premium rule as MY_GROUPS: every plan except FREE counts.
                val isUserPremium = userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE
                when (isUserPremium) {
                    true -> {
                        FavoritesFragment.newInstance(
                            FavoritesArgs(
                                navigationContext = NavigationContext.Recipes,
                                bottomNavIsVisible = true,
                                isAddOrEditGroupContext = false
                            )
                        )
                    }
                    false -> {
                        GoPremiumFragment.newInstance(
                            GoPremiumArgs(
                                screenType = GoPremiumScreenType.FAVORITES,
                                bottomNavIsVisible = true
                            )
                        )
                    }
                }
            }
            // Only reachable when the cookbook promotion is enabled, because getItemCount
            // otherwise ends before this position.
            RecipesPage.COOKBOOK_RECIPES ->
                RecipesCookbookFragment.newInstance()
        }
    }
}
