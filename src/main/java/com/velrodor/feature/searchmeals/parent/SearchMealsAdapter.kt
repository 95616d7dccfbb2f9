/*
 * Supplies the five pages of a ViewPager2 meal search screen (foods, recipes, meal groups, recent
 * and favorites) by mapping each position to a new fragment. Every page receives the same
 * SearchMealsArgs. The meal groups and favorites pages are replaced by a GoPremium screen when the
 * stored subscription plan is FREE. The index getters let callers refer to pages without
 * hard-coding positions.
 */
package com.velrodor.feature.searchmeals.parent

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.gopremium.GoPremiumFragment
import com.velrodor.feature.gopremium.model.GoPremiumArgs
import com.velrodor.feature.gopremium.model.GoPremiumScreenType
import com.velrodor.feature.group.mygroups.MyGroupsFragment
import com.velrodor.feature.group.mygroups.model.MyGroupsArgs
import com.velrodor.feature.searchmeals.kids.SearchMealsPageFragment
import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageArgs
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.userdata.UserSubscriptionPlan

/**
 * The subscription plan is read from userDataStorage whenever a page is created, not at
 * construction, so a page created after a plan change follows the new plan.
 */
class SearchMealsAdapter(
    fragment: Fragment,
    private val userDataStorage: UserDataStorage,
    private val searchMealsArgs: SearchMealsArgs
) : FragmentStateAdapter(fragment) {

    companion object {
        /**
         * Must equal the number of index fields below, since positions 0 to 4 each map to one
         * branch of createFragment.
         */
        private const val PAGE_COUNT = 5
    }

    /**
     * Positions run 0 to 4 in display order, and these same values select the branches in
     * createFragment.
     */
    private var searchFoodsPageIndex = 0
    private val searchRecipesPageIndex = 1
    private val searchMealGroupsIndex = 2
    private val searchRecentPageIndex = 3
    private val searchFavoritesPageIndex = 4

    private val typeOfSearchFoods = SearchMealsType.FOODS
    private val typeOfSearchRecipes = SearchMealsType.RECIPES

    fun getSearchFoodsPageIndex(): Int = searchFoodsPageIndex
    fun getSearchRecipesPageIndex(): Int = searchRecipesPageIndex
    fun getSearchMealGroupsIndex(): Int = searchMealGroupsIndex
    fun getSearchRecentPageIndex(): Int = searchRecentPageIndex
    fun getSearchFavoritesPageIndex(): Int = searchFavoritesPageIndex

    /**
     * Positions 0, 1 and 3 always yield a SearchMealsPageFragment that differs only in its
     * SearchMealsType; positions 2 and 4 depend on the plan. Any other position throws
     * IllegalStateException.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            searchFoodsPageIndex ->
                SearchMealsPageFragment.newInstance(SearchMealsPageArgs(
                    typeOfSearch = typeOfSearchFoods,
                    searchMealsArgs = searchMealsArgs,
                    isAddOrEditGroupContext = searchMealsArgs.isAddOrEditGroupContext))

            searchRecipesPageIndex ->
                SearchMealsPageFragment.newInstance(SearchMealsPageArgs(
                    typeOfSearch = typeOfSearchRecipes,
                    searchMealsArgs = searchMealsArgs,
                    isAddOrEditGroupContext = searchMealsArgs.isAddOrEditGroupContext))

            // Any plan other than FREE counts as premium. For example, position 2 with plan FREE
            // gives a GoPremiumFragment of type MEAL_GROUPS with no bottom navigation.
            searchMealGroupsIndex ->
                when (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
                    // isChooseRecipeFragmentContext is false only when the navigation context is
                    // NavigationContext.Recipes.
                    true -> MyGroupsFragment.newInstance(MyGroupsArgs(
                        navigationContext = searchMealsArgs.navigationContext,
                        isChooseRecipeFragmentContext = if (searchMealsArgs.navigationContext is NavigationContext.Recipes) false else true,
                        hasBottomNavigation = false,
                        isSearchMealsContext = true
                    ))
                    false ->
                        GoPremiumFragment.newInstance(
                            GoPremiumArgs(
                                screenType = GoPremiumScreenType.MEAL_GROUPS,
                                bottomNavIsVisible = false))
                }
            searchRecentPageIndex ->
                SearchMealsPageFragment.newInstance(SearchMealsPageArgs(
                    typeOfSearch = SearchMealsType.RECENT,
                    searchMealsArgs = searchMealsArgs,
                    isAddOrEditGroupContext = searchMealsArgs.isAddOrEditGroupContext))

            // Uses the same plan gate as the groups page, but a premium user gets an ordinary
            // search page of type FAVORITES.
            searchFavoritesPageIndex ->
                when (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
                    true ->
                        SearchMealsPageFragment.newInstance(SearchMealsPageArgs(
                            typeOfSearch = SearchMealsType.FAVORITES,
                            searchMealsArgs = searchMealsArgs,
                            isAddOrEditGroupContext = searchMealsArgs.isAddOrEditGroupContext))
                    false ->
                        GoPremiumFragment.newInstance(
                            GoPremiumArgs(
                                screenType = GoPremiumScreenType.FAVORITES,
                                bottomNavIsVisible = false))
                }

            else -> throw IllegalStateException()
        }
    }

    /**
     * The count is fixed regardless of plan, so free users still get five pages, two of them
     * GoPremium screens.
     */
    override fun getItemCount(): Int {
        return PAGE_COUNT
    }
}
