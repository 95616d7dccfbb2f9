/*
 * Decides what happens when the user taps a recipe or an add button. The choice depends on the
 * recipe's type and source, on the NavigationContext the tap came from, and on account flags read
 * from UserDataStorage. Callers pass every navigation or add action as a lambda, and this class
 * only picks which lambda runs. The public add handlers route through two private helpers,
 * addRecipeToMacroTracker and addRecipeToMealPlan, which branch on the context again; the meal
 * plan helper also checks hasPremiumAccount. The custom-recipe test is shared by click handling
 * and isPremiumRecipe, so the two stay consistent.
 */
package com.velrodor.base.util.navigation

import com.velrodor.base.datasource.model.recipe.RecipeType
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.userdata.UserSubscriptionPlan

/**
 * Holds no state besides userDataStorage and reads its flags on every call, so a change in account
 * state applies from the next tap.
 */
class NavigationHelper(
    private val userDataStorage: UserDataStorage
) {
    /**
     * Custom recipes are gated by account or promotion, while every other recipe is routed by
     * context alone. Exactly one of the three lambdas runs per call.
     */
    fun onRecipeClicked(
        navigationContext: NavigationContext,
        recipeType: String,
        source: String,
        promotionUuid: String?,
        navigateToRecipeDetailsFragment: () -> Unit,
        navigateToRecipeDetailsWebViewFragment: () -> Unit,
        navigateToChooseSubscriptionFragment: (Boolean) -> Unit
    ) {
        // Computed once so that both branches below use the same case-insensitive result.
        val isCustomRecipe = isCustomRecipe(recipeType, source)
        if (isCustomRecipe) {
            when {
                // An account flag takes precedence, so a plus or premium user opens details even
                // when the promotion is not activated.
                userDataStorage.hasPlusOrPremiumAccount -> navigateToRecipeDetailsFragment()

                // A null promotionUuid falls to the else branch, so a custom recipe without an
                // account or promotion always opens the subscription chooser.
                promotionUuid != null -> {
                    if (userDataStorage.isPromotionActivated()) {
                        navigateToRecipeDetailsFragment()
                    } else {
                        navigateToChooseSubscriptionFragment(true)
                    }
                }

                else -> navigateToChooseSubscriptionFragment(true)
            }
        } else if (!isCustomRecipe) {
            when (navigationContext) {
                is NavigationContext.MacroTracker -> {
                    // Plain == is case-sensitive, unlike isCustomRecipe, so the type must match
                    // FOOD_ITEM's queryParameter exactly.
                    val isFoodItem = recipeType == RecipeType.FOOD_ITEM.queryParameter
                    when {
                        isFoodItem -> navigateToRecipeDetailsFragment()
                        !isFoodItem -> {
                            // Any plan other than FREE gets the native details screen; FREE users
                            // get the web view for non-food items.
                            if (userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE) {
                                navigateToRecipeDetailsFragment()
                            } else {
                                navigateToRecipeDetailsWebViewFragment()
                            }
                        }
                    }
                }

                is NavigationContext.MealPlan -> {
                    // In the meal plan context every non-custom recipe opens native details,
                    // whatever the plan.
                    navigateToRecipeDetailsFragment()
                }

                // In the recipes context non-food items always open the web view, regardless of
                // subscription.
                NavigationContext.Recipes -> {
                    val isFoodItem = recipeType == RecipeType.FOOD_ITEM.queryParameter
                    when {
                        isFoodItem -> navigateToRecipeDetailsFragment()
                        !isFoodItem -> navigateToRecipeDetailsWebViewFragment()
                    }
                }
            }
        }
    }

    /**
     * True means the user must subscribe before using the recipe, matching the custom branch of
     * onRecipeClicked. Example: source "custom", type "Recipe", no plus or premium account,
     * promotionUuid "p", promotion not activated gives true; once the promotion is activated it
     * gives false. A non-custom recipe is never premium.
     */
    fun isPremiumRecipe(recipeType: String, source: String, promotionUuid: String?): Boolean {
        return if (promotionUuid != null) {
            !userDataStorage.hasPlusOrPremiumAccount
                    && isCustomRecipe(recipeType, source)
                    && !userDataStorage.isPromotionActivated()
        } else {
            !userDataStorage.hasPlusOrPremiumAccount && isCustomRecipe(recipeType, source)
        }
    }

    /**
     * Both comparisons ignore case, so "Custom" with "recipe" counts, but any other source or type
     * does not.
     */
    private fun isCustomRecipe(recipeType: String, source: String): Boolean =
        source.equals("CUSTOM", true) && recipeType.equals("RECIPE", true)

    /**
     * The four-argument call resolves to the private helper, and the one-argument calls inside the
     * lambdas resolve to this method's parameters. Premium gating happens inside the helper.
     */
    fun onAddToMyMealPlanClicked(
        navigationContext: NavigationContext,
        addRecipeToMealPlan: (NavigationContext.MealPlan) -> Unit,
        navigateToAddMealFragment: (AddRecipeContext) -> Unit,
        navigateToChooseSubscriptionFragment: (Boolean) -> Unit
    ) {
        addRecipeToMealPlan(
            navigationContext,
            { addRecipeToMealPlan(it) },
            { navigateToAddMealFragment(it) },
            { navigateToChooseSubscriptionFragment(it) }
        )
    }

    /**
     * No subscription check happens here, unlike onAddRecipeClicked; the helper only routes by
     * context.
     */
    fun onAddToMyMacroTrackerClicked(
        navigationContext: NavigationContext,
        addRecipeToMacroTracker: (NavigationContext.MacroTracker) -> Unit,
        navigateToAddMealFragment: (AddRecipeContext) -> Unit
    ) {
        addRecipeToMacroTracker(
            navigationContext,
            { addRecipeToMacroTracker(it) },
            { navigateToAddMealFragment(it) }
        )
    }

    /**
     * Routes by where the tap happened. For the recipes context it also routes by
     * addRecipeContext, which picks the destination list.
     */
    fun onAddRecipeClicked(
        navigationContext: NavigationContext,
        addRecipeContext: AddRecipeContext?,
        recipe: UiShortRecipe,
        addRecipeToMacroTracker: (NavigationContext.MacroTracker) -> Unit,
        addRecipeToMealPlan: (NavigationContext.MealPlan) -> Unit,
        navigateToAddMealFragment: (AddRecipeContext) -> Unit,
        showAddRecipeMenu: () -> Unit,
        navigateToChooseSubscriptionFragment: (Boolean) -> Unit
    ) {
        when (navigationContext) {
            is NavigationContext.MacroTracker -> {
                // Only premium (custom, unpaid, no active promotion) recipes are blocked from the
                // macro tracker.
                if (isPremiumRecipe(
                        recipeType = recipe.recipeType,
                        source = recipe.source,
                        promotionUuid = recipe.promotionUuid
                    )
                ) {
                    navigateToChooseSubscriptionFragment(true)
                } else {
                    // With a MacroTracker context the helper invokes only the first lambda, so the
                    // empty second one is never reached here.
                    addRecipeToMacroTracker(
                        navigationContext,
                        { addRecipeToMacroTracker(navigationContext) },
                        { /* navigate directly*/ }
                    )
                }
            }

            is NavigationContext.MealPlan -> {
                // The helper performs its own premium check; without it the chooser opens with
                // false, unlike the true passed on other paths.
                addRecipeToMealPlan(
                    navigationContext,
                    { addRecipeToMealPlan(navigationContext) },
                    {},
                    { navigateToChooseSubscriptionFragment(it) }
                )
            }

            NavigationContext.Recipes -> {
                when (addRecipeContext) {
                    // No destination chosen yet, so nothing is added and only the menu is shown.
                    null -> showAddRecipeMenu()

                    AddRecipeContext.MACRO_TRACKER -> {
                        if (isPremiumRecipe(
                                recipeType = recipe.recipeType,
                                source = recipe.source,
                                promotionUuid = recipe.promotionUuid
                            )
                        ) {
                            navigateToChooseSubscriptionFragment(true)
                        } else {
                            // With the Recipes context the helper calls the second lambda with
                            // MACRO_TRACKER, so the add meal screen opens; the first lambda is not
                            // used on this path.
                            addRecipeToMacroTracker(
                                navigationContext,
                                { navigateToAddMealFragment(AddRecipeContext.MACRO_TRACKER) },
                                { navigateToAddMealFragment(it) }
                            )
                        }
                    }

                    AddRecipeContext.MEAL_PLAN -> {
                        // For a premium account the helper calls the second lambda with MEAL_PLAN;
                        // otherwise it opens the chooser with false.
                        addRecipeToMealPlan(
                            navigationContext,
                            { navigateToAddMealFragment(AddRecipeContext.MEAL_PLAN) },
                            { navigateToAddMealFragment(it) },
                            { navigateToChooseSubscriptionFragment(it) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Same routing as onAddRecipeClicked, but the macro tracker gate checks only the account, with
     * no recipe involved.
     */
    fun onAddMealGroupClicked(
        navigationContext: NavigationContext,
        addRecipeContext: AddRecipeContext?,
        addRecipeToMacroTracker: (NavigationContext.MacroTracker) -> Unit,
        addRecipeToMealPlan: (NavigationContext.MealPlan) -> Unit,
        navigateToAddMealFragment: (AddRecipeContext) -> Unit,
        showAddRecipeMenu: () -> Unit,
        navigateToChooseSubscriptionFragment: (Boolean) -> Unit
    ) {
        when (navigationContext) {
            is NavigationContext.MacroTracker -> {
                // Any user without plus or premium is sent to the chooser, whatever they were
                // adding.
                if (!userDataStorage.hasPlusOrPremiumAccount) {
                    navigateToChooseSubscriptionFragment(true)
                } else {
                    addRecipeToMacroTracker(
                        navigationContext,
                        { addRecipeToMacroTracker(navigationContext) },
                        { /* navigate directly*/ }
                    )
                }
            }

            is NavigationContext.MealPlan -> {
                addRecipeToMealPlan(
                    navigationContext,
                    { addRecipeToMealPlan(navigationContext) },
                    {},
                    { navigateToChooseSubscriptionFragment(it) }
                )
            }

            NavigationContext.Recipes -> {
                when (addRecipeContext) {
                    null -> showAddRecipeMenu()

                    AddRecipeContext.MACRO_TRACKER -> {
                        if (!userDataStorage.hasPlusOrPremiumAccount) {
                            navigateToChooseSubscriptionFragment(true)
                        } else {
                            addRecipeToMacroTracker(
                                navigationContext,
                                { navigateToAddMealFragment(AddRecipeContext.MACRO_TRACKER) },
                                { navigateToAddMealFragment(it) }
                            )
                        }
                    }

                    AddRecipeContext.MEAL_PLAN -> {
                        addRecipeToMealPlan(
                            navigationContext,
                            { navigateToAddMealFragment(AddRecipeContext.MEAL_PLAN) },
                            { navigateToAddMealFragment(it) },
                            { navigateToChooseSubscriptionFragment(it) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs at most one lambda. MacroTracker adds directly, Recipes opens the add meal screen with
     * MACRO_TRACKER, and MealPlan does nothing.
     */
    private fun addRecipeToMacroTracker(
        navigationContext: NavigationContext,
        addRecipeToMacroTracker: (NavigationContext.MacroTracker) -> Unit,
        navigateToAddMealFragment: (AddRecipeContext) -> Unit
    ) {
        when (navigationContext) {
            is NavigationContext.MacroTracker -> {
                addRecipeToMacroTracker(navigationContext)
            }

            is NavigationContext.MealPlan -> {
                // this is an invalid case
            }

            NavigationContext.Recipes -> {
                navigateToAddMealFragment(AddRecipeContext.MACRO_TRACKER)
            }
        }
    }

    private fun addRecipeToMealPlan(
        navigationContext: NavigationContext,
        addRecipeToMealPlan: (NavigationContext.MealPlan) -> Unit,
        navigateToAddMealFragment: (AddRecipeContext) -> Unit,
        navigateToChooseSubscriptionFragment: (Boolean) -> Unit
    ) {
        // Reads hasPremiumAccount, not hasPlusOrPremiumAccount, so this gate can give a different
        // result from the ones used for the macro tracker.
        if (userDataStorage.hasPremiumAccount) {
            when (navigationContext) {
                is NavigationContext.MacroTracker -> {
                    // this is an invalid case
                }

                is NavigationContext.MealPlan -> {
                    addRecipeToMealPlan(navigationContext)
                }

                NavigationContext.Recipes -> {
                    navigateToAddMealFragment(AddRecipeContext.MEAL_PLAN)
                }
            }
        } else {
            // Every non-premium path into the meal plan passes false, while the macro tracker and
            // recipe gates pass true.
            navigateToChooseSubscriptionFragment(false)
        }
    }
}
