/*
 * Builds a ChooseRecipeRecipesViewModel from fifteen dependencies looked up in a Kodein DirectDI.
 * The object is a function of a DirectDI and a SavedStateHandle, so it fits wherever a
 * two-argument view model factory of that shape is expected. Control runs straight through: every
 * dependency is resolved first, in constructor order, and only then is the view model created with
 * all of them.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper
import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import com.velrodor.base.datasource.preferences.MealWeekStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.CategoriesRepository
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.util.navigation.NavigationHelper
import com.velrodor.feature.chooserecipe.recipe.ChooseRecipeRecipesViewModel
import com.velrodor.feature.chooserecipe.recipe.RecipePageDelegateManager
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.viewmodel.SaveRecipeStatusPublisher
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ChooseRecipeRecipesViewModelFactory :
    Function2<DirectDI, SavedStateHandle, ChooseRecipeRecipesViewModel> {
    override fun invoke(
        directDI: DirectDI,
        handle: SavedStateHandle
    ): ChooseRecipeRecipesViewModel {
        // Each lookup is keyed by the requested type alone, with no tag, so the Kodein binding for
        // that type decides whether a shared or a fresh instance comes back.
        val mealPlanRepository = directDI.instance<MealPlanRepository>()
        val recipesRepository = directDI.instance<RecipesRepository>()
        val categoriesRepository = directDI.instance<CategoriesRepository>()
        val categoryHeadingUiMapper = directDI.instance<CategoryHeadingUiMapper>()
        val mealWeekUiMapper = directDI.instance<MealWeekUiMapper>()
        val userRepository = directDI.instance<UserRepository>()
        val macroTrackerRepository = directDI.instance<MacroTrackerRepository>()
        val promotionsRepository = directDI.instance<PromotionsRepository>()
        // Every type is resolved before the constructor call, so a failed lookup for any one of
        // them stops the build before a partly wired view model exists.
        val recipePageDelegateManager = directDI.instance<RecipePageDelegateManager>()
        val saveRecipeStatusPublisher = directDI.instance<SaveRecipeStatusPublisher>()
        val userDataStorage = directDI.instance<UserDataStorage>()
        val macroTrackerHelper = directDI.instance<MacroTrackerHelper>()
        val selectedPlanTypeStorage = directDI.instance<SelectedPlanTypeStorage>()
        val navigationHelper = directDI.instance<NavigationHelper>()
        val mealWeekStorage = directDI.instance<MealWeekStorage>()
        // Arguments go in by position, in the order they were resolved, so any change to the
        // constructor's parameter order has to be repeated here.
        return ChooseRecipeRecipesViewModel(
            mealPlanRepository,
            recipesRepository,
            categoriesRepository,
            categoryHeadingUiMapper,
            mealWeekUiMapper,
            userRepository,
            macroTrackerRepository,
            promotionsRepository,
            recipePageDelegateManager,
            saveRecipeStatusPublisher,
            userDataStorage,
            macroTrackerHelper,
            selectedPlanTypeStorage,
            navigationHelper,
            mealWeekStorage
        )
    }
}
